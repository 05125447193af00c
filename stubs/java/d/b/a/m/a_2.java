// Stand-in for the image-loading library's data source kind.
package d.b.a.m;

public enum a_2 {
    LOCAL
}
