/*
 * Shows MovieModel items as rows of singlepointshistoryrow in a RecyclerView. It follows the same
 * pattern as the slider adapter: a replaceable list reference, views cached once per row, and
 * binding by position. Binding writes only the title text and the image, taken from titleph and
 * imgph. A null list counts as zero rows.
 */
package com.dalnetra.gsignapp.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnetra.gsignapp.R;
import com.dalnetra.gsignapp.models.MovieModel;

import java.util.List;

public class pointsHistoryListAdapter extends RecyclerView.Adapter<pointsHistoryListAdapter.myviewholder> {

    Context context;

    List<MovieModel> movielist;


    /**
     * Swaps the list reference and rebinds all rows. A null list shows nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updatemovielist(List<MovieModel> movielist) {
        this.movielist = movielist;
        notifyDataSetChanged();
    }

    public pointsHistoryListAdapter(List<MovieModel> movielist, Context context) {
        this.movielist = movielist;
        this.context = context;
    }

    public class myviewholder extends RecyclerView.ViewHolder {

        TextView txtwt,txtwithdraw,txtcode;

        ImageView imgwt;

        public myviewholder(@NonNull View itemView) {
            super(itemView);

            // Field names do not match the view ids: txtwt holds titleViewpoints and imgwt holds
            // imageViewpoints, both in singlepointshistoryrow.
            txtwt = itemView.findViewById(R.id.titleViewpoints);
            txtwithdraw = itemView.findViewById(R.id.txtwithdraw);
            txtcode= itemView.findViewById(R.id.txtcode);
            imgwt = itemView.findViewById(R.id.imageViewpoints);

        }
    }


    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching, since RecyclerView adds each row to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singlepointshistoryrow, parent, false);
        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myviewholder holder, int position) {

        // position is below getItemCount, so this get stays in range for the list bound at that
        // moment.
        final MovieModel movieModel = movielist.get(position);


        @SuppressLint("ResourceAsColor") String txname = movieModel.getTitleph();
        String txtdetail = movieModel.getWithdrawname();
        String tximg = movieModel.getWithdrawtypeimage();
        String txtcode = movieModel.getMinPoints();
        String c=movieModel.getCreated_at();

        holder.txtwt.setText(movielist.get(position).getTitleph());

        // The empty-string prefix hands Glide the text null when imgph is null. Loading into a
        // recycled ImageView replaces that view's earlier request.
        Glide.with(holder.imgwt.getContext()).load(""+movielist.get(position).getImgph()).into(holder.imgwt);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    public int getItemCount() {
        if (movielist != null) {
            return movielist.size();
        }
        return 0;
    }

}
