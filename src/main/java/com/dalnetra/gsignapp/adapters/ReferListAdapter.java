/*
 * Shows referral cards built from task entries, with a total, several texts, a refer code and an
 * image, plus a share button. The share button hands the entry's share message to any app that
 * accepts plain text, through a chooser. The adapter keeps the caller's list by reference, and
 * updatemovielist replaces it and redraws all rows. Tapping the row itself starts nothing.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnetra.gsignapp.R;
import com.dalnetra.gsignapp.models.MovieModel;

import java.util.List;

public class ReferListAdapter extends RecyclerView.Adapter<ReferListAdapter.myviewholder> {
    Context context;
    /**
     * Held by reference and may be null, which getItemCount reports as zero rows.
     */
    List<MovieModel> movielist;

    public ReferListAdapter(List<MovieModel> movielist, Context context) {
        this.movielist = movielist;
        this.context = context;
    }

    /**
     * Swaps the reference and rebinds every row, with no per-item diff.
     */
    public void updatemovielist(List<MovieModel> followerlist) {

        this.movielist = followerlist;
        notifyDataSetChanged();
    }

    @Override
    public myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singlereferrow, parent, false);
        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder(myviewholder holder, int position) {
        final MovieModel temp = movielist.get(position);

        // Read once at bind time and captured by the share listener, so the message sent is the
        // one for the entry bound to this holder.
        String sharemessage = temp.getSharemessage();

       holder.totalrefer.setText(movielist.get(position).getRefertotal());
        holder.tvf.setText(movielist.get(position).getTvf());
        holder.refertexttop.setText(movielist.get(position).getRefertexttop());
        holder.txtrefer.setText(movielist.get(position).getTxtrefer());
        // The view names cross over here: txtrefercode shows the refer message and txtreferlink
        // shows the refer code.
        holder.txtrefercode.setText(movielist.get(position).getRefermessage());
        holder.txtreferlink.setText(movielist.get(position).getReferCode());
        // Alignment is set on every bind, so it holds regardless of how the layout declares it.
        holder.txtreferlink.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        Glide.with(holder.imgrefer.getContext()).load(movielist.get(position).getImgrefer() + "").into(holder.imgrefer);



        holder.btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_SEND with type text/plain and EXTRA_TEXT lets any text-sharing app
                // receive the message.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT,sharemessage);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The chooser makes the user pick an app each time. It is the intent actually
                // started, so it needs FLAG_ACTIVITY_NEW_TASK of its own; the flag on the inner
                // intent does not apply to the launch.
                Intent chooser = Intent.createChooser(intent, "Open With");
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            }
        });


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

    /**
     * Caches the card's views. The share button is looked up under the id btnrefer.
     */
    public class myviewholder extends RecyclerView.ViewHolder {
        TextView txtrefer, txtrefercode, txtreferlink, refertexttop, tvf, totalrefer;
        Button btnshare;
        ImageView imgrefer;

        public myviewholder(@NonNull View itemView) {
            super(itemView);
            tvf = itemView.findViewById(R.id.tvf);
            refertexttop = itemView.findViewById(R.id.refertexttop);
            totalrefer = itemView.findViewById(R.id.totalrefer);
            btnshare = itemView.findViewById(R.id.btnrefer);
            txtrefer = itemView.findViewById(R.id.txtrefer);
            txtrefercode = itemView.findViewById(R.id.txtrefercode);
            txtreferlink = itemView.findViewById(R.id.txtreferlink);
            imgrefer = itemView.findViewById(R.id.imgrefer);
        }
    }
}
