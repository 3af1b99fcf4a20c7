package com.app.youqu.adapter;

import com.app.youqu.R;

/**
 * Recommended books in the play-aids list, in the material_aids_list_item row.
 */
public class RecommendBookRvAdapter extends MaterialAidsRvAdapter {

    public RecommendBookRvAdapter() {
        super(R.layout.material_aids_list_item);
    }
}
