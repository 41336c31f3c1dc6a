/*
 * Keeps a fixed set of signing certificates as Base64 text and checks them against the signatures
 * that an installed package reports. Each public field is decoded once, during class
 * initialization, by decodeSignature, which turns the text into raw bytes wrapped in an
 * android.content.pm.Signature. matchesAnySignature then takes a PackageInfo and any number of
 * those Signature values and reports whether at least one pair is equal. Decoding happens in
 * static initialization, so a malformed string shows up as a failure to initialize the class, not
 * as a failed comparison later.
 */
package app.signing;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

/**
 * All members are static, so callers use the class name directly; the first access to any of them
 * triggers class initialization, which decodes every certificate string in this class in source
 * order before that access completes.
 */
public final class AppSignatures {

    /** Known signing certificate. */
    public static final Signature firstSignature = decodeSignature(
            "MIIDuTCCAqGgAwIBAgIJAJ5sYs0DwTtAMA0GCSqGSIb3DQEBBQUAMHMxCzAJBgNVBAYTAlVTMRMwEQYDVQQIDApDYWxpZm9ybmlhMRYwFAYDVQQHDA1Nb3VudGFpbiBWaWV3MRQwEgYDVQQKDAtHb29nbGUgSW5jLjEQMA4GA1UECwwHQW5kcm9pZDEPMA0GA1UEAwwGdnJjb3JlMB4XDTE2MDEyMDA1MjE0NVoXDTQzMDYwNzA1MjE0NVowczELMAkGA1UEBhMCVVMxEzARBgNVBAgMCkNhbGlmb3JuaWExFjAUBgNVBAcMDU1vdW50YWluIFZpZXcxFDASBgNVBAoMC0dvb2dsZSBJbmMuMRAwDgYDVQQLDAdBbmRyb2lkMQ8wDQYDVQQDDAZ2cmNvcmUwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDOWHL268X/9Rb3z5JMO2gfGKzYkaZbWpa5rkJGYxk97U13ptjJWCmLj6GCwFgb4E3XOY+dT+Lwtpypu8HWuC88v28yHrP4db3idvqZgRGt7pqCsZ8OwLO0axt7lZbHmyjDXMhGZv6b3gU26QSiJl90U7q0kJDE7puyln05PTbkQQuAK3BwGQfPahLvzYiKPpOoQ15Ly7D74+uz7iw77CYLQsr3aQveeJCC1CCdC9K3pWqaszaIPu2IhjLeVBGD1clWbJ29bS58eCsCFR4hQpOU7NndrJ+CiyibNZ07EmQxX25qjdgu6WRxp7fHMw+aZJy/u90WfXcb6/ArpSLdEjY1AgMBAAGjUDBOMB0GA1UdDgQWBBTg9K8anPkFlHUNEBENPAqgTvm50DAfBgNVHSMEGDAWgBTg9K8anPkFlHUNEBENPAqgTvm50DAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQA/Pm+xcYEJZm7bbLabnEYLeWcB/OkDoE5rggmaEB3hJuy4pqcpNo8FaTvuQaEPwIZxdr+wyJdTR4ZouCsDOISAySddYL0vFDtR1DeT8GpJX0PIQpebbO7Hp9tgl4RYecoznZXO/MRlKztLRYQ8QfRyZ+gz+dXazxjempI0ibzSUG7lDC1tbVzVd5r3ZOZB5PteEPUbL/odpd3qJQ/pQcqA3bWo+rhHTmjuzOdLLvZvwjz6JCK0V9ts+x2DCrpNvou1Kaqu0PR4WNik5YqBwOaU6D+KZ1Rd59XOCbYlf5ga33SEtJ5Xe4+9J5sTcE/jXLYj3IyI98QDKPtiJq5p4DpZ");

    /** Known signing certificate. */
    public static final Signature secondSignature = decodeSignature(
            "MIIDuTCCAqGgAwIBAgIJAOyCeaG1M1i8MA0GCSqGSIb3DQEBBQUAMHMxCzAJBgNVBAYTAlVTMRMwEQYDVQQIDApDYWxpZm9ybmlhMRYwFAYDVQQHDA1Nb3VudGFpbiBWaWV3MRQwEgYDVQQKDAtHb29nbGUgSW5jLjEQMA4GA1UECwwHQW5kcm9pZDEPMA0GA1UEAwwGdnJjb3JlMB4XDTE2MDEyMDA1MjE0NFoXDTQzMDYwNzA1MjE0NFowczELMAkGA1UEBhMCVVMxEzARBgNVBAgMCkNhbGlmb3JuaWExFjAUBgNVBAcMDU1vdW50YWluIFZpZXcxFDASBgNVBAoMC0dvb2dsZSBJbmMuMRAwDgYDVQQLDAdBbmRyb2lkMQ8wDQYDVQQDDAZ2cmNvcmUwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQC4bQmXAJecoOHgskWm0YHQkGifyF7j3d6RfYFX9mgY9miqg2LPbRXFgUnT10EhKQ+vcZtyhkxPMIs1cxudOQeeURurZ/+ufH0GZyfgWBd6km9Ee4VW7vGr1ZPgv2AbAgDD+PK324cJWD1G6SOlpTO1p9dCLsflWvpu5XnJV0/s4/TvaooL2Mo//h+xglhM7lV9UzZGdcde0K/qhR5z6l1AJ6fVBf551YJ6PV7hek/XO0HQZstfLxaSPdOO4Kk0RxzNBbcnKOkoNMZ2DczGl/p2T8QElWz4qYvTYvNjJjfw1CZvMMrVPvfqW88aKoQpdzfH0Rydgw3Y2ixtNgIZtB5/AgMBAAGjUDBOMB0GA1UdDgQWBBRguTHVQL8376tckHNrBr9d1ofOkTAfBgNVHSMEGDAWgBRguTHVQL8376tckHNrBr9d1ofOkTAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQAsJHzMpt1EVeo0IYg1otZAt2VMATYsG1QRa3zsw/4SsTJsUrJesDGJUIzJCMLxvTGXGrW3yD1l6XufFMNFW+42Dai9NiJbbhRbOSFzYXuw9jxUP6WXNhGk9OjlApZK0ZZSWJD0CKHRl6k7rrx2Z5wPAnzWSfzPRY1Gk7gNoORQzql4QzZKlRvoljhOAyNsjPdo3TGBxgtT1M2J0GlR/6/+TTUyjiv1zqecRd7UAMshlz/dNDvgC+uaIy6NT++B8vOVZZhBYWjECawkBy9qH4ZXUwWJ+luhSnDk9R0GEDG0PZ3TLi9FYQKemaG1ORCsQIIxcOsw2IszL/dEJ2CEf/HT");

    /** Known signing certificate. */
    public static final Signature thirdSignature = decodeSignature(
            "MIICpzCCAmWgAwIBAgIEUAV8QjALBgcqhkjOOAQDBQAwNzELMAkGA1UEBhMCVVMxEDAOBgNVBAoTB0FuZHJvaWQxFjAUBgNVBAMTDUFuZHJvaWQgRGVidWcwHhcNMTIwNzE3MTQ1MjUwWhcNMjIwNzE1MTQ1MjUwWjA3MQswCQYDVQQGEwJVUzEQMA4GA1UEChMHQW5kcm9pZDEWMBQGA1UEAxMNQW5kcm9pZCBEZWJ1ZzCCAbcwggEsBgcqhkjOOAQBMIIBHwKBgQD9f1OBHXUSKVLfSpwu7OTn9hG3UjzvRADDHj+AtlEmaUVdQCJR+1k9jVj6v8X1ujD2y5tVbNeBO4AdNG/yZmC3a5lQpaSfn+gEexAiwk+7qdf+t8Yb+DtX58aophUPBPuD9tPFHsMCNVQTWhaRMvZ1864rYdcq7/IiAxmd0UgBxwIVAJdgUI8VIwvMspK5gqLrhAvwWBz1AoGBAPfhoIXWmz3ey7yrXDa4V7l5lK+7+jrqgvlXTAs9B4JnUVlXjrrUWU/mcQcQgYC0SRZxI+hMKBYTt88JMozIpuE8FnqLVHyNKOCjrh4rs6Z1kW6jfwv6ITVi8ftiegEkO8yk8b6oUZCJqIPf4VrlnwaSi2ZegHtVJWQBTDv+z0kqA4GEAAKBgGrRG9fVZtJ69DnALkForP1FtL6FvJmMe5uOHHdUaT+MDUKKpPzhEISBOEJPpozRMFJO7/bxNzhjgi+mNymL/k1GoLhmZe7wQRc5AQNbHIBqoxgYDTA6qMyeWSPgam+r+nVoPEU7sgd3fPL958+xmxQwOBSqHfe0PVsiK1cGtIuUMAsGByqGSM44BAMFAAMvADAsAhQJ0tGwRwIptb7SkCZh0RLycMXmHQIUZ1ACBqeAULp4rscXTxYEf4Tqovc=");

    /**
     * Known signing certificate.
     */
    public static final Signature fourthSignature = decodeSignature(
            "MIIEqDCCA5CgAwIBAgIJANWFuGx90071MA0GCSqGSIb3DQEBBAUAMIGUMQswCQYDVQQGEwJVUzETMBEGA1UECBMKQ2FsaWZvcm5pYTEWMBQGA1UEBxMNTW91bnRhaW4gVmlldzEQMA4GA1UEChMHQW5kcm9pZDEQMA4GA1UECxMHQW5kcm9pZDEQMA4GA1UEAxMHQW5kcm9pZDEiMCAGCSqGSIb3DQEJARYTYW5kcm9pZEBhbmRyb2lkLmNvbTAeFw0wODA0MTUyMzM2NTZaFw0zNTA5MDEyMzM2NTZaMIGUMQswCQYDVQQGEwJVUzETMBEGA1UECBMKQ2FsaWZvcm5pYTEWMBQGA1UEBxMNTW91bnRhaW4gVmlldzEQMA4GA1UEChMHQW5kcm9pZDEQMA4GA1UECxMHQW5kcm9pZDEQMA4GA1UEAxMHQW5kcm9pZDEiMCAGCSqGSIb3DQEJARYTYW5kcm9pZEBhbmRyb2lkLmNvbTCCASAwDQYJKoZIhvcNAQEBBQADggENADCCAQgCggEBANbOLggKv+IxTdGNs8/TGFy0PTP6DHThvbbR24kT9ixcOd9W+EaBPWW+wPPKQmsHxajtWjmQwWfna8mZuSeJS48LIgAZlKkpFeVyxW0qMBujb8X8ETrWy550NaFtI6t9+u7hZeTfHwqNvacKhp1RbE6dBRGWynwMVX8XW8N1+UjFaq6GCJukT4qmpN2afb8sCjUigq0GuMwYXrFVee74bQgLHWGJwPmvmLHC69EH6kWr22ijx4OKXlSIx2xT1AsSHee70w5iDBiK4aph27yH3TxkXy9V89TDdexAcKk/cVHYNnDBapcavl7y0RiQ4biu8ymM8Ga/nmzhRKya6G0cGw8CAQOjgfwwgfkwHQYDVR0OBBYEFI0cxb6VTEM8YYY6FbBMvAPyT+CyMIHJBgNVHSMEgcEwgb6AFI0cxb6VTEM8YYY6FbBMvAPyT+CyoYGapIGXMIGUMQswCQYDVQQGEwJVUzETMBEGA1UECBMKQ2FsaWZvcm5pYTEWMBQGA1UEBxMNTW91bnRhaW4gVmlldzEQMA4GA1UEChMHQW5kcm9pZDEQMA4GA1UECxMHQW5kcm9pZDEQMA4GA1UEAxMHQW5kcm9pZDEiMCAGCSqGSIb3DQEJARYTYW5kcm9pZEBhbmRyb2lkLmNvbYIJANWFuGx90071MAwGA1UdEwQFMAMBAf8wDQYJKoZIhvcNAQEEBQADggEBABnTDPEF+3iSP0wNfdIjIz1AlnrPzgAIHVvXxunW7SBrDhEglQZBbKJEk5kT0mtKoOD1JMrSu1xuTKEBahWRbqHsXclaXjoBADb0kkjVEJu/Lh5hgYZnOjvlba8Ld7HCKePCVePoTJBdI4fvugnL8TsgK05aIskyY0hKI9L8KfqfGTl1lzOv2KoWD0KWwtAWPoGChZxmQ+nBli+gwYMzM1vAkP+aayLe0a1EQimlOalO762r0GXO0ks+UeXde2Z4e+8S/pf7pITEI/tP+MxJTALw9QUWEv9lKTk+jkbqxbsh8nfBUapfKqYn0eidpwq2AzVp3juYl7//fKnaPhJD9gs=");

    // Decoded at class load; the results are not kept.
    static {
        // Java runs static field initializers and static blocks in textual order, so this runs
        // after the four public fields are already assigned; an exception thrown here still aborts
        // initialization of the whole class, and every later use of the class then fails.
        decodeSignature(
                "MIIDyzCCArOgAwIBAgIJAPOIstBNzgorMA0GCSqGSIb3DQEBCwUAMHwxCzAJBgNVBAYTAlVTMRMwEQYDVQQIDApDYWxpZm9ybmlhMRYwFAYDVQQHDA1Nb3VudGFpbiBWaWV3MRQwEgYDVQQKDAtHb29nbGUgSW5jLjEQMA4GA1UECwwHQW5kcm9pZDEYMBYGA1UEAwwPdnJfaW5wdXRfbWV0aG9kMB4XDTE2MDgwOTIyMTAyMloXDTQzMTIyNjIyMTAyMlowfDELMAkGA1UEBhMCVVMxEzARBgNVBAgMCkNhbGlmb3JuaWExFjAUBgNVBAcMDU1vdW50YWluIFZpZXcxFDASBgNVBAoMC0dvb2dsZSBJbmMuMRAwDgYDVQQLDAdBbmRyb2lkMRgwFgYDVQQDDA92cl9pbnB1dF9tZXRob2QwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDGoQihmVZcFkfE5aXfZLt1iviMANJR3Vqq/zd6O8i1XngUX0tIQHYofRl6OkS7iwK8vnLJ8E55q1oa8Y+LYLfULmWzYJe67g1CTei2d+4B1HvlOPpI1WNbFP3NsAxBPQwAlv2BzZMNSvkxqsVrvKbk7pSkRMzSQBK4WxcQGWxIscmg7Xo3RxpS7dAhfMCTbB+Z/J6J1BEkRd8Yoe2hGN30fPDDRyOWSvwor3xTuaM/vXzxuSxqnh/RDXnd9P+QQ8nQhGb/RL1S/kD2zNa6rbJhoXvpojPbXgDn23zVZ/fosjKth8lBIZt/73w834F81zGnoSb8ImaFsq8IELb/sR1dAgMBAAGjUDBOMB0GA1UdDgQWBBQhRKbX2GDjRwNh+FgNMH1drH0llDAfBgNVHSMEGDAWgBQhRKbX2GDjRwNh+FgNMH1drH0llDAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBCwUAA4IBAQCfSVSEoK0nCNDEF4QK/AjWzZZa+5GtGV/K19tyiVZ8Sll3c8862Hls5n6cdwcbzTUSI+myznhElOTWRsN0PLN7N9/YatfbSxWZ8Y8gDTwUWwsCn4hksvIELFc65ZD2Nwc+BJSzvgGdTi62bDgdiqJEKL6og/w2ewuHS4eLASFliLzB8xeD9Ry3VMnEVo+j6z5nPzDN46LgqZJH7TBOXJLiUC0IbIfDxl8KcmgyepyzgALzHovWFVBkUXbky0PVp+zMRrsmhNWuUKAdSajAdUqvk4E78/WasxkbwRNFI2un+rLcYSqSRtfDIQX6xdpk51zM2f3qydeo3Q9e6Jr0tFZL");
        // Same handling as the call above: the decoded value is not stored, so a malformed string
        // here can only make class initialization fail.
        decodeSignature(
                "MIIDyzCCArOgAwIBAgIJAOh0h7ehhV7nMA0GCSqGSIb3DQEBCwUAMHwxCzAJBgNVBAYTAlVTMRMwEQYDVQQIDApDYWxpZm9ybmlhMRYwFAYDVQQHDA1Nb3VudGFpbiBWaWV3MRQwEgYDVQQKDAtHb29nbGUgSW5jLjEQMA4GA1UECwwHQW5kcm9pZDEYMBYGA1UEAwwPdnJfaW5wdXRfbWV0aG9kMB4XDTE2MDgwOTIyMTAyOVoXDTQzMTIyNjIyMTAyOVowfDELMAkGA1UEBhMCVVMxEzARBgNVBAgMCkNhbGlmb3JuaWExFjAUBgNVBAcMDU1vdW50YWluIFZpZXcxFDASBgNVBAoMC0dvb2dsZSBJbmMuMRAwDgYDVQQLDAdBbmRyb2lkMRgwFgYDVQQDDA92cl9pbnB1dF9tZXRob2QwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDLEjpNrDbgqf2HKratiwiNQYzeXMMxz3TLaZnoyRpBrJEs5W7rEmN2V1veLwQYaKoYeox9bBBAw5p18WgAUbxl6Eu62WRoeKv9H3aUf4N2JQewK3F8DictgKMCrJMXyROKm4FH9hcyackuyMHxrwT5sf0uq74JnwX+AJwn28sDZ144yQYNkgjIxAuTybGleFjy/kHIDSuG/NbJEayjWWMtFzZPLRrDHhpxFMC42VVICVlOH0AY5Br6HRSGApCVn655Jnb/yYyHtaYrgrUovC4phLLmBLwG5Jtmb1d+8lHpPbTEWvoCMVHulzb6Za4BZg7m1LtzcnsTiNlZOpVsH3IXAgMBAAGjUDBOMB0GA1UdDgQWBBSybPQc+zYtE1NtoPBWJXSB/13WOTAfBgNVHSMEGDAWgBSybPQc+zYtE1NtoPBWJXSB/13WOTAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBCwUAA4IBAQA3k9rptjQ0ddwm57AvOAjTVX5+3ksqfDcIkk7PDmPam6uh2+IZcmpcIXqc0yO0BUpF5hZ5CKLCz1EppufFzDMxOIjpu3dBW9xPaUa7c43QjuGYVXrNSPqfuPWOX9+cf8R8W65GTEKYMe3XjIYTNgKrb0a6CIXV3JnTOgV2QlsGAPF4XYkoIMDXmpRNnD9Vzj0o0aKK1ZPM1ql0X7/BDy+G544qCGgFsEz2g7g0aLjciO5duyljs5WqQza1+pRToY7UZsUPlJ6cWXFTgLcsDck8YRDq4Ve9x/jh4oZYNH/kRTWzRPxw9M7lt22nslkEseNPy1yMEr8+0D1U/iYTF8Sn");
    }

    /**
     * Decode Base64 string into a {@link Signature} object.
     *
     * @param encodedSignature Base64 encoded certificate signature
     * @return The decoded signature
     */
    public static Signature decodeSignature(final String encodedSignature) {
        // Base64.DEFAULT selects the standard alphabet, and the decoded bytes go straight into the
        // Signature constructor as the certificate's encoded form, with no parsing or validation
        // of their content. Text that is not valid Base64 makes Base64.decode throw
        // IllegalArgumentException, and a null argument is not guarded, so callers must pass a
        // non-null, well-formed string.
        return new Signature(Base64.decode(encodedSignature, Base64.DEFAULT));
    }

    /**
     * Check if the signatures of package {@code packageInfo} match any of signatures {@code
     * signatureList}.
     *
     * @param packageInfo   The {@link PackageInfo} object whose signatures will be checked
     * @param signatureList Signatures to check against
     * @return True if any of the app signatures match otherwise false
     */
    public static boolean matchesAnySignature(
            final PackageInfo packageInfo, final Signature... signatureList) {
        // The outer loop walks the package's own signatures and the inner loop walks the
        // candidates, so the work is at most the product of the two lengths; for example, two app
        // signatures checked against the four public fields take up to eight equals calls.
        // packageInfo.signatures must be non-null or this for-each throws NullPointerException,
        // and that array is only filled when the PackageInfo was requested with signature data.
        for (final Signature appSignature : packageInfo.signatures) {
            // An empty signatureList makes this inner loop do nothing for every app signature, so
            // the method falls through to false. Passing an explicit null array instead of varargs
            // throws NullPointerException here.
            for (final Signature signature : signatureList) {
                // Signature.equals compares the encoded certificate bytes, not object identity, so
                // a value decoded separately by decodeSignature still matches the package's own
                // Signature when the bytes are identical. Because equals is called on the
                // candidate, a null entry inside signatureList throws NullPointerException instead
                // of being skipped.
                if (signature.equals(appSignature)) {
                    // Returns on the first equal pair, so a package signed with several
                    // certificates passes as soon as any one of them is listed; it does not need
                    // all of them to match.
                    return true;
                }
            }
        }
        // Reached only when no pair was equal, which includes the case where either array is
        // empty.
        return false;
    }
}
