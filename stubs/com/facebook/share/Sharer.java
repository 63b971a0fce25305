// Stand-in for com.facebook.share.Sharer: its Result is what a completed share reports (the code
// reads nothing from it).
package com.facebook.share;

public interface Sharer {
    final class Result {
    }
}
