package com.norvaza.tlby.widget.animation;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class VarietyHolderInfo extends RecyclerView.f.d {

    ArrayList<ChangeRecord> changes = new ArrayList<>();

}
