// Stand-in for the image-loading library's request options: carries the signature key.
package d.b.a.q;

import d.b.a.m.f;

public class e {

    public f signature;

    public e() {
    }

    public e l(f key) {
        this.signature = key;
        return this;
    }
}
