// Stands for com.bumptech.glide.request.RequestOptions (obfuscated name in the decompiled app).
package h3;

public class h extends a_2<h> {
}
