package com.scwang.smartrefresh.layout;

public interface b_2 {
    boolean h();

    void setPriorityScroller(boolean priority);
}
