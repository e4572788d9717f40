// Stand-in for the Facebook Audience Network SDK's Ad: no ad server here; loads answer no fill.
package com.facebook.ads;

public interface Ad {
}
