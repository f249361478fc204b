/*
 * Data-binding mapper that holds no layouts of its own and, through a, delegates only to the base
 * adapters mapper from the data-binding library.
 */
package com.fennolor.infotech.internetspeedmeter;

import android.util.SparseIntArray;

import androidx.databinding.b_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends b_2 {
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public final List<b_2> a() {
        ArrayList<b_2> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
