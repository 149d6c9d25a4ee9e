/*
 * Maps each view-type code to its own row layout and ViewHolder subclass for a messaging list, and
 * falls back to an empty-message row for unknown codes. The six TYPE_ constants hold the codes 0
 * to 5, and onCreateViewHolder switches on those same numbers as literals. getItemViewType defers
 * to RecyclerView's default, which returns 0 for every position. getItemCount reports zero rows.
 * All holder subclasses extend the shared inner ViewHolder, which is the type the adapter's
 * generic parameter requires.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;

public class MessagingLandingAdapter extends RecyclerView.Adapter<MessagingLandingAdapter.ViewHolder> {

    private Context context;

    /**
     * Codes 0 to 5 match the literal case labels in onCreateViewHolder, so renumbering one side
     * alone would send rows to the wrong layout.
     */
    private static int TYPE_EMPTY_VIEW_HOLDER = 0, TYPE_MESSAGE = 1, TYPE_PHOTO = 2, TYPE_AUDIO = 3, TYPE_FILE = 4, TYPE_VIDEO = 5;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates with attachToRoot false, because RecyclerView adds the row view to
        // parent itself.
        switch (viewType) {
            case 0:
                View v = LayoutInflater.from(context).inflate(R.layout.item_empty_view_message, parent, false);
                return new EmptyViewHolder(v);
            case 1:
                v = LayoutInflater.from(context).inflate(R.layout.item_messaging_list, parent, false);
                return new MessageViewHolder(v);
            case 2:
                v = LayoutInflater.from(context).inflate(R.layout.item_photo_messaging_list, parent, false);
                return new PhotoViewHolder(v);
            case 3:
                v = LayoutInflater.from(context).inflate(R.layout.item_audio_messaging_list, parent, false);
                return new AudioViewHolder(v);
            case 4:
                v = LayoutInflater.from(context).inflate(R.layout.item_file_messaging_list, parent, false);
                return new FileViewHolder(v);
            case 5:
                v = LayoutInflater.from(context).inflate(R.layout.item_video_messaging_list, parent, false);
                return new VideoViewHolder(v);
        }
        // Reached for any code outside 0 to 5, for example 6 or -1. It logs an error and returns
        // the empty-message row instead of throwing.
        View v = LayoutInflater.from(context).inflate(R.layout.item_empty_view_message, parent, false);//by default not defined view
        Log.e("View Type", "Not Defined");
        return new EmptyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }


    @Override
    public int getItemViewType(int position) {
        // RecyclerView.Adapter's default returns 0 for every position, which selects the
        // empty-view case in onCreateViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // With zero rows, RecyclerView never calls onCreateViewHolder or onBindViewHolder for this
        // adapter.
        return 0;
    }

    private class EmptyViewHolder extends ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class MessageViewHolder extends ViewHolder {

        public MessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class PhotoViewHolder extends ViewHolder {

        public PhotoViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class AudioViewHolder extends ViewHolder {

        public AudioViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class FileViewHolder extends ViewHolder {

        public FileViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class VideoViewHolder extends ViewHolder {

        public VideoViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Common base for the six holder types, so onCreateViewHolder can return any of them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
