/*
 * Plain RecyclerView adapter that shows a list of photo addresses as rounded images loaded with
 * Glide and reports taps through an optional listener. Callers replace the whole list with
 * setPhotoList, which refreshes every row. getItemCount and onBindViewHolder then read that same
 * list, and each bind installs a fresh click handler that carries the row's position and address.
 */
package com.chat.yueyuan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chat.yueyuan.R;

import java.util.ArrayList;
import java.util.List;

public class PublicPhotoAdapter extends RecyclerView.Adapter<PublicPhotoAdapter.PhotoViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before any list is set.
     */
    private List<String> photoList = new ArrayList<>();
    private OnPhotoClickListener onPhotoClickListener;

    public interface OnPhotoClickListener {
        void onPhotoClick(int position, String photoUrl);
    }

    public void setPhotoList(List<String> photoList) {
        // A null list is swapped for an empty one so later size and get calls never see null; a
        // non-null list is kept by reference as given.
        this.photoList = photoList != null ? photoList : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.onPhotoClickListener = listener;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_public_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        String photoUrl = photoList.get(position);
        // Built on each bind: corners of radius 24 px, with the launcher icon shown while loading
        // and if the load fails.
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCorners(16 + 8)) // 圆角半径（像素）
                .placeholder(R.mipmap.ic_launcher_app)
                .error(R.mipmap.ic_launcher_app);

        Glide.with(holder.itemView.getContext())
                .load(photoUrl)
                .apply(options)
                .into(holder.photoImageView);

        holder.itemView.setOnClickListener(view -> {
            // The listener is read at tap time, so one set after binding still receives taps; with
            // none set, the tap does nothing.
            if (onPhotoClickListener != null) {
                onPhotoClickListener.onPhotoClick(position, photoUrl);
            }
        });
    }

    @Override
    public int getItemCount() {
        return photoList.size();
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoImageView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            // Looked up once here so each bind reuses the view instead of searching the row again.
            photoImageView = itemView.findViewById(R.id.photo_image_view);
        }
    }
}
