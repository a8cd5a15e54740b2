package com.donkingliang.groupedadapter.holder; public class BaseViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder { public BaseViewHolder(android.view.View v){super(v);} }
