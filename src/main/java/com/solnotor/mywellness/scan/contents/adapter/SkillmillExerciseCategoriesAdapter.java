/*
 * Supplies a fixed list of four workout categories (stamina, speed, power and drills), built in
 * the constructor with localized titles and two drawable backgrounds each. It binds them to list
 * rows together with a shared listener. Category is Parcelable, so a chosen category can travel in
 * Intents or Bundles.
 */
package com.solnotor.mywellness.scan.contents.adapter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.databinding.ListitemSkillmillExerciseCategoryBinding;
import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.ArrayList;

public class SkillmillExerciseCategoriesAdapter extends RecyclerView.Adapter<SkillmillExerciseCategoriesAdapter.CategoryViewHolder> {


    private ArrayList<Category> categories;
    private CategoryListener listener;
    private LayoutInflater inflater;

    public SkillmillExerciseCategoriesAdapter(Context context, CategoryListener l) {
        super();
        listener = l;
        // The capacity of 4 matches the four categories added below, and their order here is the
        // order shown on screen.
        categories = new ArrayList<>(4);
        inflater = LayoutInflater.from(context);
        // The key strings are fixed identifiers, while the titles come from resources for the
        // current locale.
        categories.add(new Category("StaminaWorkout", context.getString(R.string.routine_category_stamina_title), R.drawable.bg_stamina, R.drawable.bg_stamina_full));
        categories.add(new Category("SpeedWorkout", context.getString(R.string.routine_category_speed_title), R.drawable.bg_speed, R.drawable.bg_speed_full));
        categories.add(new Category("PowerWorkout", context.getString(R.string.routine_category_power_title), R.drawable.bg_power, R.drawable.bg_power_full));
        categories.add(new Category("DrillsWorkout", context.getString(R.string.routine_category_drills_title), R.drawable.bg_drills, R.drawable.bg_drills_full));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Category item = categories.get(position);
        // Selection goes through the listener given to the row binding; this adapter never calls
        // onCategorySelected itself.
        holder.binding.setListener(listener);
        holder.binding.setCategory(item);
        // Only imageRes is applied here, as the title view's background. fullImageRes is carried
        // in the category but not used by this adapter.
        holder.binding.title.setBackgroundResource(item.imageRes);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = ListitemSkillmillExerciseCategoryBinding.inflate(inflater, parent, false);
        return new CategoryViewHolder(binding.getRoot());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    protected static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private ListitemSkillmillExerciseCategoryBinding binding;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public interface CategoryListener {
        void onCategorySelected(Category category);
    }

    /**
     * Holds one category: key and title are strings, and both image fields hold drawable resource
     * ids.
     */
    public static class Category implements Parcelable {
        public String key;
        public String title;
        public int imageRes;
        public int fullImageRes;

        public Category(String key, String title, int imageRes, int fullImageRes) {
            this.key = key;
            this.title = title;
            this.imageRes = imageRes;
            this.fullImageRes = fullImageRes;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in the order key, title, imageRes, fullImageRes. The Parcel
            // constructor must read them in exactly this order, or values land in the wrong
            // fields.
            dest.writeString(this.key);
            dest.writeString(this.title);
            dest.writeInt(this.imageRes);
            dest.writeInt(this.fullImageRes);
        }

        protected Category(Parcel in) {
            this.key = in.readString();
            this.title = in.readString();
            this.imageRes = in.readInt();
            this.fullImageRes = in.readInt();
        }

        /**
         * Parcelable requires this static CREATOR field for unmarshalling. It rebuilds each
         * Category through the Parcel constructor.
         */
        public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
            @Override
            public Category createFromParcel(Parcel source) {
                return new Category(source);
            }

            @Override
            public Category[] newArray(int size) {
                return new Category[size];
            }
        };
    }
}
