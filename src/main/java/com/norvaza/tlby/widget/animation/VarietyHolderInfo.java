/*
 * Item holder info with a list of ChangeRecord entries; VarietyItemAnimator.obtainHolderInfo
 * creates this type so that its casts hold.
 */
package com.norvaza.tlby.widget.animation;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class VarietyHolderInfo extends RecyclerView.ItemAnimator.ItemHolderInfo {

    ArrayList<ChangeRecord> changes = new ArrayList<>();

}
