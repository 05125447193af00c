// Stand-in for an opaque Play-services value type; the app only passes it around.
package d.d.b.b.e.a;

public class y02 {
}
