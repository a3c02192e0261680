/*
 * Fills a RecyclerView with one image cell per drawable resource id in an int array and reports a
 * tap on a cell to the listener by adapter position. addAll swaps in the whole array and forces a
 * full rebind. Binding reads images[position], and the item count is the array length, so an empty
 * array shows no cells.
 */
package com.brivilin.mehndidesign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

    /**
     * Receives the adapter position of the tapped cell.
     */
    public interface onItemClickListener {
        void onImageClick(int p);
    }

    private final Context context;
    private final onItemClickListener listener;
    /**
     * Starts empty, so the item count is 0 until addAll is called.
     */
    private int[] images = new int[0];

    public CustomAdapter(Context context, onItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the given array reference as it is, and notifyDataSetChanged rebinds every visible
     * cell.
     */
    public void addAll(int[] images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The last argument is false because RecyclerView attaches the cell to its parent itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wall, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.imageView.setImageResource(images[position]);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, not when the holder is created,
                    // so it follows the item the holder is bound to at that moment.
                    listener.onImageClick(getAdapterPosition());
                }
            });
        }
    }
}
