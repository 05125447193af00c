// Stand-in for the Audience Network ad error passed to listener callbacks.
package com.facebook.ads;

public class AdError {
}
