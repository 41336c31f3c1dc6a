// Stands for ExoPlayer's FileDataSource under the name another version of the app gives it (see c5.d_2).
package c5;

public class e_2 extends d_2 {
}
