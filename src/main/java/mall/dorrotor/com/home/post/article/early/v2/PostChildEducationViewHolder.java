/*
 * Holds the four views of the child-education course card, each looked up once by id at
 * construction, which the adapter writes to directly at bind time.
 */
package mall.dorrotor.com.home.post.article.early.v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class PostChildEducationViewHolder extends RecyclerView.ViewHolder{

    public ImageView coverView ;
    public TextView nameView;
    public TextView phaseView;
    public TextView saleCountView;

    public PostChildEducationViewHolder(@NonNull View itemView) {
        super(itemView);

        coverView = itemView.findViewById(R.id.iv_course_cover);
        nameView = itemView.findViewById(R.id.tv_course_name);
        phaseView = itemView.findViewById(R.id.tv_phase_info);
        saleCountView = itemView.findViewById(R.id.tv_sale_count);
    }
}
