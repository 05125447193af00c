// Stand-in for the Audience Network ad handle passed to listener callbacks.
package com.facebook.ads;

public interface Ad {
}
