/* Stand-in for the shortened Glide 3 data fetcher: a real DataFetcher whose loadData takes the priority's ordinal. */
package com.a.a.d.a;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

public interface c<T> extends DataFetcher<T> {
    T loadData$749cadb7(int priority) throws Exception;

    @Override
    default T loadData(Priority priority) throws Exception {
        return loadData$749cadb7(priority.ordinal());
    }
}
