/*
 * Lists AIToolModel entries for ImageResultActivity in one of two layouts chosen by the
 * constructor's viewType. Mode 0 builds tiles with an image, localized name and frame, and any
 * other mode builds material buttons with an icon and raw title. The owner must set items and
 * activity, since getItemCount reads items and both click listeners reach the activity. A tap
 * stores the row in selectedPosition; tiles then go through ToolMoreClickListener, which opens the
 * tool on the activity, and buttons through ToolButtonClickListener, which forwards to the
 * activity's onItemClick.
 */
package app.ui.adapters;

import com.drasaza.imagegenerator.R;
import localization.Localizer;
import app.tracking.TrackingHelpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drasaza.imagegenerator.activity.ImageResultActivity;
import com.drasaza.imagegenerator.models.AIToolModel;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Locale;

public final class ToolAdapter extends RecyclerView.Adapter {
   /**
    * Mode fixed at construction; the type argument passed to onCreateViewHolder is ignored in
    * favor of it.
    */
   public final int viewType;
   /**
    * Captured from the parent in onCreateViewHolder and used to resolve tool drawables while
    * binding.
    */
   public Context context;
   public ImageResultActivity activity;
   /**
    * Index of the last tapped row, written by both click listeners before they call into the
    * activity.
    */
   public int selectedPosition;
   /**
    * AIToolModel entries; a null list throws as soon as the RecyclerView asks for the count.
    */
   public ArrayList items;

    public ToolAdapter(int viewType) {
        super();
        this.viewType = viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Context ctx;
      View view;
      int layoutId;
      // Both modes capture the parent's Context and differ only in the layout they inflate.
      switch(this.viewType) {
         case 0:
            ctx = parent.getContext();
            this.context = ctx;
            layoutId = R.layout.item_result_tool;
            break;
         default:
            ctx = parent.getContext();
            this.context = ctx;
            layoutId = R.layout.item_result_tool_button;
      }

      view = TrackingHelpers.inflateView(parent, layoutId, parent, false);
      RecyclerView.ViewHolder viewHolder;
      switch(this.viewType) {
         case 0:
            viewHolder = new ToolViewHolder(view);
            ((ToolViewHolder)viewHolder).container = (ConstraintLayout)view.findViewById(R.id.ui_item_container);
            ((ToolViewHolder)viewHolder).image = (ImageView)view.findViewById(R.id.ui_item_image);
            ((ToolViewHolder)viewHolder).frame = (FrameLayout)view.findViewById(R.id.result_tool_frame);
            ((ToolViewHolder)viewHolder).label = (TextView)view.findViewById(R.id.ui_item_title);
            break;
         default:
            viewHolder = new ButtonViewHolder(view);
            ((ButtonViewHolder)viewHolder).frame = (FrameLayout)view.findViewById(R.id.ui_tool_card);
            ((ButtonViewHolder)viewHolder).button = (MaterialButton)view.findViewById(R.id.result_tool_button);
      }

      view.setTag(view);
      return viewHolder;
   }

    @Override
    public final int getItemCount() {
      int count;
      // Both modes count the same items list.
      switch(this.viewType) {
         case 0:
            count = this.items.size();
            break;
         default:
            count = this.items.size();
      }

      return count;
   }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String toolName;
        AIToolModel tool;
        ArrayList toolList;
        switch(this.viewType) {
            case 0:
                toolList = this.items;
                tool = (AIToolModel)toolList.get(position);
                // Locale.ROOT keeps the fallback independent of the device language (Turkish would
                // otherwise lower "I" to a dotless i); an unmapped "UPSCALE" yields "upscale".
                toolName = tool.getCode().toLowerCase(Locale.ROOT);
                tool = (AIToolModel)toolList.get(position);
                String code = tool.getCode();
                // known tool codes map to their localization keys, others use the lowercased code
                switch(code) {
                    // Codes match exactly, so "FACE_SWAP" gives "face_swap" while "REMOVE_BG"
                    // gives "rembg", which differs from its lowercased code.
                    case "REMOVE_OBJECTS":
                        toolName = "remove_objects";
                        break;
                    case "FACE_SWAP":
                        toolName = "face_swap";
                        break;
                    case "COLORIZE_PHOTOS":
                        toolName = "colorize";
                        break;
                    case "RESTORE_PHOTOS":
                        toolName = "restore";
                        break;
                    case "REMOVE_BG":
                        toolName = "rembg";
                        break;
                    case "ENHANCE_PHOTOS":
                        toolName = "enhance";
                        break;
                    case "AI_FILTERS":
                        toolName = "ai_filters";
                        break;
                }

                // getImage supplies a drawable resource id, resolved through the Context captured
                // at creation.
                Drawable image = this.context.getResources().getDrawable(((AIToolModel)toolList.get(position)).getImage());
                ToolViewHolder tvh = (ToolViewHolder)holder;
                tvh.image.setImageDrawable(image);
                // The derived name serves as the key passed through Localizer for the label.
                toolName = Localizer.localize(toolName);
                tvh.label.setText(toolName);
                tvh.frame.setVisibility(View.VISIBLE);
                // Only the tile container, not the whole item view, carries the
                // ToolMoreClickListener.
                tvh.container.setOnClickListener(new ToolMoreClickListener(this, position));
                break;
            default:
                toolList = this.items;
                Drawable icon = this.context.getResources().getDrawable(((AIToolModel)toolList.get(position)).getImage());
                ButtonViewHolder bvh = (ButtonViewHolder)holder;
                // Button mode shows the model's title as is, without localization, beside its
                // icon.
                bvh.button.setIcon(icon);
                String title = ((AIToolModel)toolList.get(position)).getTitle();
                MaterialButton button = bvh.button;
                button.setText(title);
                // ToolButtonClickListener records the position and forwards the tap to the
                // activity.
                button.setOnClickListener(new ToolButtonClickListener(this, position));
        }
    }
}
