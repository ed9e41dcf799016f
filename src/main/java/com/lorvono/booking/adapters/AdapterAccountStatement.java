/*
 * RecyclerView adapter that shows account statement entries from a list it keeps by reference, one
 * row per entry. onCreateViewHolder inflates the row layout and MyDataHolder binds its TextViews
 * with ButterKnife. onBindViewHolder fills them from the AccountStatement at that position and
 * colors the status and the amount by transaction type.
 */
package com.lorvono.booking.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvono.booking.R;
import com.lorvono.booking.model.AccountStatement;

import java.util.ArrayList;

public class AdapterAccountStatement extends RecyclerView.Adapter<AdapterAccountStatement.MyDataHolder> {

    Context mContext;
    ArrayList<AccountStatement> accountStatementArrayList;

    public AdapterAccountStatement(Context mContext, ArrayList<AccountStatement> accountStatementArrayList) {
        this.mContext = mContext;
        // The list is stored as given, so later changes to it appear only after the caller
        // notifies the adapter.
        this.accountStatementArrayList = accountStatementArrayList;
    }

    @NonNull
    @Override
    public MyDataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_account_statement, parent, false);
        return new MyDataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyDataHolder holder, int position) {

        AccountStatement accountStatement = accountStatementArrayList.get(position);
        holder.tvReferenceId.setText(accountStatement.getId());
        holder.tvTransactionAmount.setText(accountStatement.getAmount());
        holder.tvDescription.setText(accountStatement.getNarration());
        holder.tvStatus.setText(accountStatement.getTrans_type());
        // The match is exact and case-sensitive: "Credit" gives green, while any other type, for
        // example "Debit" or "credit", gives red to both status and amount.
        if (accountStatement.getTrans_type().equals("Credit")) {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            holder.tvTransactionAmount.setTextColor(mContext.getResources().getColor(R.color.colorGreen));

        } else {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            holder.tvTransactionAmount.setTextColor(mContext.getResources().getColor(R.color.colorRed));

        }

        // Date and time are joined with a single space, so date D and time T show as "D T".
        holder.tvDate.setText(String.format("%s %s", accountStatement.getDate(), accountStatement.getTime()));

    }

    @Override
    public int getItemCount() {
        return accountStatementArrayList.size();
    }


    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an entry's id changes when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is only reused for the same position;
        // onCreateViewHolder ignores viewType and always inflates the same layout.
        return position;
    }

    public class MyDataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_reference_id)
        TextView tvReferenceId;
        @BindView(R.id.tv_transaction_amount)
        TextView tvTransactionAmount;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_date)
        TextView tvDate;

        public MyDataHolder(@NonNull View itemView) {
            super(itemView);

            // Fills the @BindView fields from itemView; a layout that lacks one of the ids throws
            // here.
            ButterKnife.bind(this, itemView);


        }
    }
}
