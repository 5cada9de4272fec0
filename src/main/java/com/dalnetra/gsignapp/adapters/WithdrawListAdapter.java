/*
 * Lists withdrawal options, each with a minimum-points text, an availability text, a progress bar
 * and an image. The redeem button is enabled only when the entry's main points are at least its
 * minimum. The same comparison runs again when the button is clicked, before withdrawpage opens
 * with the entry's fields as extras. Row text and colours also depend on getRequiredcolor: "GREEN"
 * with enough points shows "Redeem Available" in blue, and "BLACK" shows the withdraw name.
 * updatemovielist swaps the list and redraws every row.
 */
package com.dalnetra.gsignapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnetra.gsignapp.R;
import com.dalnetra.gsignapp.models.MovieModel;
import com.dalnetra.gsignapp.withdrawpage;

import java.util.List;

public class WithdrawListAdapter extends RecyclerView.Adapter<WithdrawListAdapter.myviewholder> {
    Context context;
    /**
     * Held by reference and may be null, which getItemCount reports as zero rows.
     */
    List<MovieModel> withdrawlist;

    public WithdrawListAdapter(List<MovieModel> movielist, Context context) {
        this.withdrawlist = movielist;
        this.context = context;
    }

    public void updatemovielist(List<MovieModel> followerlist) {

        this.withdrawlist = followerlist;
        notifyDataSetChanged();
    }

    @Override
    public myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.withdrawraw, parent, false);
        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder(myviewholder holder, int position) {
        final MovieModel temp = withdrawlist.get(position);
        // These values are read once per bind and captured by the button listener, so a click uses
        // the entry bound to this holder.
        String withdrawtypeimage = temp.getWithdrawtypeimage();
        String withdrawName = temp.getWithdrawName();
        String mainPoints = temp.getMainPoints();
        String minPoints= temp.getMinPoints();
        String textminpoints = temp.getTextmin();


        // A reused row may come from a redeemable item: start from the layout's look
        holder.btnwithdraw.setEnabled(false);
        holder.textmin.setTextColor(0xFF212121);
        holder.txtmin2.setTextColor(0xFF212121);

        // When either point string is null, parsing is skipped and the button stays disabled from
        // the reset above.
        if (minPoints != null && mainPoints != null){

            int i = Integer.parseInt(mainPoints);
            int j = Integer.parseInt(minPoints);

            // Progress is set only when both point strings are present; otherwise the bar keeps
            // whatever value the row view last held.
            holder.withprog.setProgress(withdrawlist.get(position).getWprogress());

            // For example, main "120" and min "100" give 120 >= 100, so the button is enabled,
            // while main "80" fails and the button stays disabled.
            if (i >= j) {

                holder.btnwithdraw.setEnabled(true);
                holder.textavail.setTextColor(Color.BLACK);


                // "GREEN" changes the text and colours only when points suffice; with too few
                // points the row keeps its reset colours.
                if (withdrawlist.get(position).getRequiredcolor().equals("GREEN")) {

                    holder.txtwithdraw.setText("Redeem Available");
                    holder.txtwithdraw.setTextColor(Color.BLACK);
                    holder.textmin.setTextColor(Color.BLUE);
                    holder.txtmin2.setTextColor(Color.BLUE);
                }
            }

        }


        // "BLACK" is checked regardless of points. It overwrites the title with the withdraw name,
        // and any other value leaves the title as it was.
        if (withdrawlist.get(position).getRequiredcolor().equals("BLACK"))
        {

            holder.txtwithdraw.setText(withdrawlist.get(position).getWithdrawName());


        }


        holder.textmin.setText(withdrawlist.get(position).getTextmin());
        // Appended with no space, so a minimum of "100" shows as "100Points.".
        holder.txtmin2.setText(withdrawlist.get(position).getMinPoints()+"Points.");
        holder.textavail.setText(withdrawlist.get(position).getTextavail());


        Glide.with(holder.txtwithdraw.getContext()).load(withdrawlist.get(position).getWithdrawtypeimage() + "").into(holder.imgwithdraw);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The points are compared again at click time, so a click opens withdrawpage only when
        // main points are at least the minimum.
        holder.btnwithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (minPoints != null && mainPoints != null && Integer.parseInt(mainPoints)>=Integer.parseInt(minPoints)){

                    // Uses the application context, which is not an Activity, so
                    // FLAG_ACTIVITY_NEW_TASK is needed for startActivity.
                    Intent intent = new Intent(context.getApplicationContext(),withdrawpage.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("btntext",temp.getBtntext());
                    intent.putExtra("hint",temp.getHint());
                    intent.putExtra("mainPoints",temp.getMainPoints());
                    // These key names match the getStringExtra calls in withdrawpage. The minimum
                    // travels as a string under "minpointsint" even though the name says int.
                    intent.putExtra("minpointsint",temp.getMinPoints());
                    intent.putExtra("withdrawname",withdrawName);
                    intent.putExtra("textmin",textminpoints);
                    intent.putExtra("withdrawtypeimage",withdrawtypeimage);
                    intent.putExtra("withdrawType",temp.getWithdrawType());
                    intent.putExtra("textavail",temp.getTextavail());


                    context.startActivity(intent);


                }


            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows.
        if (withdrawlist != null) {
            return withdrawlist.size();
        }
        return 0;
    }

    /**
     * Caches the row's views once per inflated row. txtmin2 maps to R.id.textmin2 and txtwithdraw
     * to R.id.withdrawtext.
     */
    public class myviewholder extends RecyclerView.ViewHolder {
        TextView textmin,textavail,txtwithdraw,txtmin2;
       Button btnwithdraw;
        ImageView imgwithdraw;
        ProgressBar withprog;


        public myviewholder(@NonNull View itemView) {
            super(itemView);

            withprog=itemView.findViewById(R.id.withprog);
            txtmin2=itemView.findViewById(R.id.textmin2);
            textmin=itemView.findViewById(R.id.textmin);
            textavail=itemView.findViewById(R.id.textavail);
            txtwithdraw=itemView.findViewById(R.id.withdrawtext);
            imgwithdraw=itemView.findViewById(R.id.imgwithdraw);
            btnwithdraw=itemView.findViewById(R.id.btnwithdraw);
        }
    }
}
