// Stand-in for Google Play services' MetadataBuffer (not served here): the files a query found.
package com.google.android.gms.drive;

import java.util.Iterator;
import java.util.List;

public final class MetadataBuffer implements Iterable<Metadata> {
    private final List<Metadata> mFound;

    MetadataBuffer(List<Metadata> found) {
        mFound = found;
    }

    public void release() {
        mFound.clear();
    }

    @Override
    public Iterator<Metadata> iterator() {
        return mFound.iterator();
    }
}
