// Stand-in for the media player library's default load error policy.
package d.d.b.a.g1;

public class u {
}
