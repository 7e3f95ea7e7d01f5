/*
 * Keeps a two-way mapping between layout types and small sequential indices, so a list can use
 * compact view-type numbers and turn them back into layouts. layoutTypeToIndex fills both sparse
 * arrays on the first sight of a type, while indexToLayoutType only reads. An index must therefore
 * come from an earlier layoutTypeToIndex call on the same instance.
 */
package adapter;

import android.annotation.SuppressLint;
import android.util.SparseArray;

/**
 * 这是一个布局辅助类
 *
 */
@SuppressLint("UseSparseArrays")
public class LayoutTypes {
    public final SparseArray<Integer> indexToType;
    public final SparseArray<Integer> typeToIndex;
    
    /**
     * 将布局 index 替换为布局类型
     *
     * @param index 布局索引
     * @return 布局类型
     * @throws IllegalArgumentException 如果索引无法匹配布局类型，则抛出非法参数异常
     */
    public int indexToLayoutType(final int index) {
        final Integer type = indexToType.get(index);
        if (type == null) {
            throw new IllegalArgumentException("找不到指定布局 layoutType：" + index);
        }
        return type;
    }
    
    /**
     * 将布局类型转换为布局索引
     *
     * @param layoutType RecyclerItem 对应的布局 layout
     * @return 布局索引，如果不存在则新建一个新的
     */
    public int layoutTypeToIndex(final int layoutType) {
        final Integer index = typeToIndex.get(layoutType);
        if (index == null) {
            // New indices start at 1 and grow with the map size: the first unseen type gets 1 and
            // the second gets 2. Both maps are written together so lookups in either direction
            // agree.
            final int result = typeToIndex.size() + 1;
            typeToIndex.put(layoutType, result);
            indexToType.put(result, layoutType);
            return result;
        }
        return index;
    }
    
    /**
     * 静态内部类加载
     *
     * @return LayoutTypes
     */
    public static LayoutTypes getInstance() {
        return InstanceHolder.getInstance();
    }
    
    public static class InstanceHolder {
        public static final LayoutTypes INSTANCE = new LayoutTypes();
        
        public static LayoutTypes getInstance() {
            return INSTANCE;
        }
    }
    
    public LayoutTypes() {
        this.indexToType = new SparseArray<>();
        this.typeToIndex = new SparseArray<>();
    }
}
