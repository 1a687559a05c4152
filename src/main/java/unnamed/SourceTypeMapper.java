package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 竞价通知里的胜出平台：广告源名称对应到平台给出的渠道名（同 GdtRewardVideoLoader.biddingECPMLoss 的对应）
 */
public final class SourceTypeMapper {

    private SourceTypeMapper() {
    }

    /**
     * Null-safe: a null or any non-matching source type gets the fallback name, and only the one
     * matching source gets the other.
     */
    public static String map(String sourceType) {
        return sourceType != null && sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
