/*
 * Holder wrapping one TextView that the post body adapter fills with rich text and a movement
 * method.
 */
package mall.dorrotor.com.home.post.article.body.view;

import android.text.method.MovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class PostBodyViewHolder extends RecyclerView.ViewHolder {

    public TextView tvContent;
    public PostBodyViewHolder(@NonNull View itemView) {
        super(itemView);

        findViews();
    }

    /**
     * Runs from the constructor, so tvContent is set before either setter is called.
     */
    public final void findViews(){
        tvContent = itemView.findViewById(R.id.tv_content);
    }

    public void setMovement(MovementMethod movementMethod){
        tvContent.setMovementMethod(movementMethod);
    }

    public void setContent(CharSequence content){
        tvContent.setText(content);
    }
}
