/*
 * MIME header names and parameter keys used when reading MHT parts, plus the encoded forms of the
 * UTF-16 and UTF-8 byte-order marks.
 */
package gil.apps.mhtandroid.common;

public interface IConstants {
    String CONTENT_TYPE = "Content-Type";
    String CHAR_SET = "charset";
    String BOUNDARY = "boundary";
    String CONTENT_TRANSFER_ENCODING = "Content-Transfer-Encoding";
    String CONTENT_LOCATION = "Content-Location";
    /**
     * UTF16 LE
     */
    String UTF16_BOM1 = "=FF=FE";
    /**
     * UTF16 BE
     */
    String UTF16_BOM2 = "=FE=FF";
    /**
     * UTF8
     */
    String UTF8_BOM = "=EF=BB=BF";
}
