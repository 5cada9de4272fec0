/*
 * Shows past withdrawals, each row with a date line, the withdraw name, a points figure, a code
 * and the type image. The adapter keeps the caller's list by reference, and updatemovielist
 * replaces it and redraws every row. Row taps start nothing.
 */
package com.dalnetra.gsignapp.adapters;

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

public class dataWithdrawListAdapter extends RecyclerView.Adapter<dataWithdrawListAdapter.myviewholder> {
    Context context;
    List<MovieModel> movielist;

    public dataWithdrawListAdapter(List<MovieModel> movielist, Context context) {
        this.movielist = movielist;
        this.context = context;
    }

    /**
     * Swaps the list reference and rebinds all rows.
     */
    public void updatemovielist(List<MovieModel> followerlist) {

        this.movielist = followerlist;
        notifyDataSetChanged();
    }

    @Override
    public myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singlerowhistorywithdraw, parent, false);
        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder(myviewholder holder, int position) {
        final MovieModel temp = movielist.get(position);

        String WithdrawDate = temp.getCreated_at();


        // For example, a 19-character timestamp is cut to its first 11 characters and a
        // 5-character value is kept whole. A value of 2 characters or fewer sets nothing, so a
        // reused row keeps its previous date text.
        if (WithdrawDate.length() > 2) {
            // date part of the timestamp, at most the first 11 characters
            String txtwithdraw = WithdrawDate.substring(0, Math.min(11, WithdrawDate.length()));
            // The getWdate text is prepended with no separator.
            holder.txtwithdraw.setText(movielist.get(position).getWdate()+txtwithdraw);
        }
        holder.txtwt.setText(movielist.get(position).getWithdrawname());
        // Appended with no space, so "50" shows as "50Points".
        holder.txtkwt.setText(movielist.get(position).getMinPoints()+"Points");
        holder.txtcode.setText(movielist.get(position).getDetcode());

        Glide.with(holder.imgwt.getContext()).load(movielist.get(position).getWithdrawtypeimage() + "").into(holder.imgwt);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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

    public class myviewholder extends RecyclerView.ViewHolder {
       TextView txtwt,txtkwt,txtcode,txtwithdraw;
    ImageView imgwt;

        public myviewholder(@NonNull View itemView) {
            super(itemView);

            // Bound to the id R.id.txktwt as spelled in the layout reference.
            txtkwt=itemView.findViewById(R.id.txktwt);
            txtwt=itemView.findViewById(R.id.txtwt);
            txtwithdraw=itemView.findViewById(R.id.txtwithdraw);
            txtcode=itemView.findViewById(R.id.txtcode);
            imgwt=itemView.findViewById(R.id.imgwt);


        }
    }
}
