// Stand-in for ethanhua's Skeleton SkeletonScreen: not served by any registry; only the members this app calls.
// A placeholder shown while content loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    /**
     * Removes the placeholder and shows the real content again.
     */
    void hide();
}
