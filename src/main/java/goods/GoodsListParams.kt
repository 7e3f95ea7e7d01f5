package goods

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.goods.AllTypeGoodsBean
import info.InfoData

/**
 * One page of navigation-bar goods for the goods adapter (goods, whether to listen for cart
 * changes, the list they show in), or just the bottom type for the footer.
 */
class GoodsListParams(
    var goodsList: List<AllTypeGoodsBean?>? = null,
    var needListen: Boolean = false,
    var recyclerView: RecyclerView? = null,
    var type: Int = 0
) : InfoData {
    override fun getStatus(): Int = type
}
