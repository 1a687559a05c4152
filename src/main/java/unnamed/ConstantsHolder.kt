/*
 * Holds one string, decoded once when ConstantsHolder first initializes.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

object ConstantsHolder {
    // 解密后的字符串
    @JvmField
    val decryptedText = StringDecoder.decode(ByteArray(0), ByteArray(0))
}
