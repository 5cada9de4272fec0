/*
 * Shows game entries as image-and-title tiles. A tap first calls MetaAds.showAds with the stored
 * context and then opens taskshow with nine fields of the tapped entry as extras. Unlike
 * MovieListAdapter, it sends no tasktextsub, taskPoints or image extras. updatemovielist swaps the
 * list reference and redraws every row.
 */
package com.dalnetra.gsignapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnetra.gsignapp.MetaAds;
import com.dalnetra.gsignapp.R;
import com.dalnetra.gsignapp.models.MovieModel;
import com.dalnetra.gsignapp.taskshow;

import java.util.List;

public class gameListAdapter extends RecyclerView.Adapter<gameListAdapter.myviewholder> {
    Context context;
    List<MovieModel> movielist;

    public gameListAdapter(List<MovieModel> movielist, Context context) {
        this.movielist = movielist;
        this.context = context;
    }

    /**
     * Replaces the reference and rebinds all rows.
     */
    public void updatemovielist(List<MovieModel> followerlist) {

        this.movielist = followerlist;
        notifyDataSetChanged();
    }

    @Override
    public myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singlegamerow, parent, false);
        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder(myviewholder holder, int position) {
        // Captured by the click listener, so a tap opens the entry bound to this holder.
        final MovieModel temp = movielist.get(position);
        holder.title.setText(movielist.get(position).getName());
        // Appending "" makes a null image the text "null" before Glide loads it.
        Glide.with(holder.img.getContext()).load(movielist.get(position).getImage() + "").into(holder.img);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad call comes before the launch in the same handler, and both use the
                // adapter's stored context.
                MetaAds.showAds(context);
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
                // Needed because context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);



            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows.
        if (movielist != null) {
            return movielist.size();
        }
        return 0;
    }

    /**
     * Caches the tile's title and image views once per inflated row.
     */
    public class myviewholder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title;
        public myviewholder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtgames);
            img=itemView.findViewById(R.id.imageViewgames);
        }
    }
}
