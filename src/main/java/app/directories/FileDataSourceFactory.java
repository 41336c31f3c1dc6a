/*
 * Factory whose a() returns the one data source given at construction on every call, never a new
 * instance.
 */
package app.directories;

public final class FileDataSourceFactory implements c5.f_2.a_2 {
    public final c5.d_2 dataSource;

    public FileDataSourceFactory(c5.d_2 dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final c5.f_2 a() {
        int defaultValue = VideoFragment.DEFAULT_VALUE;
        c5.d_2 dataSource = this.dataSource;
        return dataSource;
    }
}
