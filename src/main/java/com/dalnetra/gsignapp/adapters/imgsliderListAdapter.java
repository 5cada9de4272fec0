/*
 * Binds a list of MovieModel items to rows inflated from singlerowimgslider in a RecyclerView. The
 * adapter keeps the caller's list reference, and updatemovielist swaps that reference and rebinds
 * every row. Each row caches its views in a myviewholder. onBindViewHolder then fills the row from
 * the item at that position: a combined name, points and status line, a date line, a code, and an
 * image loaded with Glide. A null list counts as zero rows.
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

public class imgsliderListAdapter extends RecyclerView.Adapter<imgsliderListAdapter.myviewholder> {

    Context context;

    List<MovieModel> movielist;


    /**
     * Replaces the list reference and rebinds every row, since notifyDataSetChanged reports no
     * positions. Passing null empties the view through getItemCount.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updatemovielist(List<MovieModel> movielist) {
        this.movielist = movielist;
        notifyDataSetChanged();
    }

    public imgsliderListAdapter(List<MovieModel> movielist, Context context) {
        this.movielist = movielist;
        this.context = context;
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class myviewholder extends RecyclerView.ViewHolder {

        TextView txtwt,txtwithdraw,txtcode;

        ImageView imgwt;

        public myviewholder(@NonNull View itemView) {
            super(itemView);

            txtwt = itemView.findViewById(R.id.txtwt);
            txtwithdraw = itemView.findViewById(R.id.txtwithdraw);
            txtcode= itemView.findViewById(R.id.txtcode);
            imgwt = itemView.findViewById(R.id.imgwt);

        }
    }


    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is still passed
        // so that the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singlerowimgslider, parent, false);
        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myviewholder holder, int position) {

        final MovieModel movieModel = movielist.get(position);


        @SuppressLint("ResourceAsColor") String txname = movieModel.getWithdrawname();
        String txtdetail = movieModel.getWithdrawtypeimage();
        String txtcode = movieModel.getMinPoints();
        String c=movieModel.getCreated_at();

        // created_at must be non-null here, because the length check below calls a method on it.
        String date = movieModel.getCreated_at();
        // Only timestamps longer than 2 characters are written. Otherwise txtwithdraw is cleared,
        // so a recycled row drops its earlier text. Example: a 19-character created_at shows its
        // first 11 characters after wdate.
        if(date.length()>2){
            // keep at most the first 11 characters of the timestamp
            String sz = date.substring(0,Math.min(11, date.length()));
            holder.txtwithdraw.setText(movielist.get(position).getWdate()+sz);
        } else {
            holder.txtwithdraw.setText("");
        }
        // The parts are joined with no separator, and a null part prints as the text null. For
        // example, withdrawname Cash, minPoints 500 and status Pending give Cash500Pending.
        holder.txtwt.setText(movielist.get(position).getWithdrawname() + movielist.get(position).getMinPoints() + movielist.get(position).getStatus() );
        holder.txtcode.setText(movielist.get(position).getDetcode());

        // Prefixing an empty string turns a null imgslider into the text null, so Glide is handed
        // a String in every case.
        Glide.with(holder.imgwt.getContext()).load(""+movielist.get(position).getImgslider()).into(holder.imgwt);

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
