/*
 * Game entry with a timestamp, name, image and id, whose natural order puts the newest first.
 */
package com.ralsavan.piggery.model;

import android.support.annotation.NonNull;

public class Game extends BaseVm implements Comparable<Game> {

    public long time;
    public String name;
    public String img;
    public String id;

    @Override
    public int compareTo(@NonNull Game o) {
        // The arguments are swapped, so time 200 sorts before time 100 and sorting gives
        // descending time.
        return Long.compare(o.time, this.time);
    }
}
