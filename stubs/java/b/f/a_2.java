// Stand-in for the AndroidX simple array map: a plain hash map.
package b.f;

import java.util.HashMap;

public class a_2<K, V> extends HashMap<K, V> {
}
