/*
 * Plain data holder that fastjson fills from a bid reply, mapping the short JSON keys id, code,
 * seatbid, bid, price, nurl and lurl onto readable public fields; a key missing from the reply
 * leaves its field null.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Sigmob 服务端竞价的应答（AdRequester 的 BidRequest 的答复）：请求 ID、状态码，
 * 各席位的出价（价格：元/千次展示；竞胜通知地址；竞败上报地址）
 */
public class AdResponse {

    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "code")
    public String code;

    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;

    public static class SeatBid {

        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {

            /**
             * Kept as the raw string from the reply, so a caller must parse it before comparing
             * prices and must handle null.
             */
            @JSONField(name = "price")
            public String price;

            @JSONField(name = "nurl")
            public String bidUrl;

            @JSONField(name = "lurl")
            public String reportUrl;
        }
    }
}
