// Stands for Google Mobile Ads' AdError (obfuscated name in the decompiled app; the ads SDK is not served).
package g5;

public class a_2 {
    private final int code;
    private final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
