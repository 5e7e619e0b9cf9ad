package com.ellatia.common.model;

/**
 * 定义一个回调接口，用于在选中分类后更新数据
 */
public interface OnCategorySelectedListener {
    /**
     * 当选中某个分类时调用此方法
     * @param level1 选中的一级分类
     * @param level2 选中的二级分类
     * @param level3 选中的三级分类
     */
    void onCategorySelected(GetSysLabelResponse level1, GetSysLabelResponse level2, GetSysLabelResponse level3);
}
