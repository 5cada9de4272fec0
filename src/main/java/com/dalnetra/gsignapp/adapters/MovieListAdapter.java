/*
 * Shows a list of task entries as rows with an image, a title, a subtitle and a points text, and
 * opens the taskshow screen for the entry the user taps. The adapter holds the caller's list by
 * reference, and updatemovielist swaps in a new one and redraws every row. Each bound row gets two
 * click listeners, one on the points button and one on the whole row. Both copy the same entry
 * fields into Intent extras and start taskshow from the stored context.
 */
package com.dalnetra.gsignapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnetra.gsignapp.R;
import com.dalnetra.gsignapp.models.MovieModel;
import com.dalnetra.gsignapp.taskshow;

import java.util.List;

public class MovieListAdapter extends RecyclerView.Adapter<MovieListAdapter.myviewholder> {
    Context context;
    /**
     * Shared with the caller by reference and may be null, which getItemCount reports as zero
     * rows.
     */
    List<MovieModel> movielist;

    public MovieListAdapter(List<MovieModel> movielist, Context context) {
        this.movielist = movielist;
        this.context = context;
    }

    /**
     * Replaces the reference instead of copying it. notifyDataSetChanged rebinds every row because
     * no per-item change is computed, and passing null empties the list.
     */
    public void updatemovielist(List<MovieModel> followerlist) {

        this.movielist = followerlist;
        notifyDataSetChanged();
    }

    @Override
    public myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still applies the layout params from singlerowdesign.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singlerowdesign, parent, false);
        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder(myviewholder holder, int position) {
        // temp is captured by both listeners, so a tap launches the entry bound here, not whatever
        // a recycled holder shows later at this position.
        final MovieModel temp = movielist.get(position);
        holder.txtsub2tp.setText(movielist.get(position).getTaskPoints());
        holder.title.setText(movielist.get(position).getName());
        holder.txtsubts.setText(movielist.get(position).getTasktextsub());
        // Appending "" turns the value into a String, so a null image becomes the text "null"
        // before Glide loads it.
        Glide.with(holder.title.getContext()).load(movielist.get(position).getImage() + "").into(holder.img);
        // This listener and the row listener below put the same twelve extras in a different
        // order, so a field added to one should be added to the other to keep both taps alike.
        holder.btnpoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, taskshow.class);
                intent.putExtra("name",temp.getName());
                intent.putExtra("header",temp.getHeader());
                intent.putExtra("btnname",temp.getBtnname());
                intent.putExtra("tasklink",temp.getTasklink());
                intent.putExtra("imglink",temp.getImglink());
                intent.putExtra("steps",temp.getSteps());
                intent.putExtra("termstext",temp.getTermstext());
                intent.putExtra("btncolor",temp.getBtncolor());
                intent.putExtra("textcolor",temp.getTextcolor());
                intent.putExtra("tasktextsub",temp.getTasktextsub());
                intent.putExtra("taskPoints",temp.getTaskPoints());
                intent.putExtra("image",temp.getImage());


                // FLAG_ACTIVITY_NEW_TASK lets startActivity run when context is not an Activity,
                // such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);


            }
        });


        // A tap anywhere on the row opens the same screen as the button.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, taskshow.class);
                intent.putExtra("image",temp.getImage());
                intent.putExtra("name",temp.getName());
                intent.putExtra("header",temp.getHeader());
                intent.putExtra("btnname",temp.getBtnname());
                intent.putExtra("tasklink",temp.getTasklink());
                intent.putExtra("imglink",temp.getImglink());
                intent.putExtra("steps",temp.getSteps());
                intent.putExtra("termstext",temp.getTermstext());
                intent.putExtra("btncolor",temp.getBtncolor());
                intent.putExtra("textcolor",temp.getTextcolor());
                intent.putExtra("tasktextsub",temp.getTasktextsub());
                intent.putExtra("taskPoints",temp.getTaskPoints());

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);


            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows, so an adapter built before data arrives shows an empty
        // list.
        if (movielist != null) {
            return movielist.size();
        }
        return 0;
    }

    /**
     * Looks up the row's views once per inflated row so that binding only sets values. Any id
     * missing from singlerowdesign leaves its field null.
     */
    public class myviewholder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title,txtsub2tp,txtsubts;
        Button btnpoints;
        public myviewholder(View itemView) {
            super(itemView);
            btnpoints=itemView.findViewById(R.id.btnpoints);
            txtsubts=itemView.findViewById(R.id.txtsub);
            txtsub2tp=itemView.findViewById(R.id.txtsub2);
            title = itemView.findViewById(R.id.titleView);
            img=itemView.findViewById(R.id.imageView);
        }
    }
}
