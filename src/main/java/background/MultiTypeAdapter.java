/*
 * Backs RecyclerView lists for several screens with one class: the viewType fixed at construction
 * selects the inflated layout in onCreateViewHolder, the list counted in getItemCount and the
 * fields filled in onBindViewHolder. Rows live in data for viewTypes 1 to 3 and in items
 * otherwise, while onCreateViewHolder records the parent's Context for the binds that follow.
 * selectedPosition drives the highlight in viewTypes 0, 6 and 8. Except in viewType 0, whose
 * holder listens for itself, every bind attaches a new click listener carrying this adapter and
 * the row position.
 */
package background;

import com.drasaza.imagegenerator.R;
import localization.Localizer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.drasaza.imagegenerator.models.AIFaceModel;
import com.drasaza.imagegenerator.models.AIFaceswapCategoryModel;
import com.drasaza.imagegenerator.models.AIPromptModel;
import com.drasaza.imagegenerator.models.AIToolHomeModel;
import com.drasaza.imagegenerator.models.AIToolModel;
import com.drasaza.imagegenerator.models.DemoImagesModel;
import com.drasaza.imagegenerator.models.GalleryAlbumItemModel;
import com.drasaza.imagegenerator.models.GalleryImageItemModel;
import com.drasaza.imagegenerator.models.ToonifyModel;
import com.google.android.material.card.MaterialCardView;
import com.quarkworks.roundedframelayout.RoundedFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import android.support.v4.media.session.b_2;
import app.tracking.TrackingHelpers;
import app.ui.adapters.CardViewHolder;
import app.ui.adapters.PromptCardViewHolder;
import app.ui.adapters.ColorViewHolder;
import app.ui.adapters.FaceSwapClickListener;
import app.ui.adapters.FramedImageViewHolder;
import app.ui.adapters.GridViewHolder;
import app.ui.adapters.ImageCardViewHolder;
import app.ui.adapters.BannerViewHolder;
import app.ui.adapters.IndexClickListener;
import app.ui.adapters.ItemClickListener;
import app.ui.adapters.RecentClickListener;
import app.ui.adapters.RecentPhotoClickListener;
import app.ui.adapters.RoundedImageViewHolder;
import app.ui.adapters.SelectClickListener;
import app.ui.adapters.TabClickListener;
import app.ui.adapters.TitledCardViewHolder;
import app.ui.adapters.ToolClickListener;
import app.ui.adapters.CategoryClickListener;
import app.ui.adapters.ToonifyClickListener;
import handlers.ViewClickHandler;
import base.BaseActivity;

// The layout and binding of every item depend on the viewType chosen at construction.
public final class MultiTypeAdapter extends RecyclerView.Adapter {

    /**
     * Fixed for the adapter's life; every switch here branches on it, so one instance never mixes
     * row kinds. Values 0 to 9 have their own cases, and any other value is treated as a toonify
     * list by onCreateViewHolder and onBindViewHolder.
     */
    public final int viewType;
    /**
     * Holds different things per viewType: the row List for 1, 2 and 3, the click handler for 8,
     * and for 0 the OverlayView that ItemViewHolder casts it to.
     */
    public Object data;
    /**
     * Row list for viewType 0, 4 to 9 and any unlisted value. Those paths cast it to ArrayList,
     * except viewType 6, which casts to List, so another List type there throws
     * ClassCastException. The List constructor instead puts its handler here.
     */
    public Object items;
    /**
     * Index of the highlighted row; ItemViewHolder writes it on click. All three constructors
     * start it at 0 (the int one through Java's default), so the first row is highlighted until
     * something changes it.
     */
    public int selectedPosition;
    /**
     * Assigned from the parent in every onCreateViewHolder case except viewType 0 and used by the
     * binds for Glide and resources, so for viewType 0 the caller must set it before the first
     * bind.
     */
    public Context context;

    /**
     * Prompt-list constructor for viewType 3, which reads its rows from data. Java chooses this
     * overload only when the list argument's static type is List; an argument declared as
     * ArrayList selects the gallery constructor instead. The handler must be a BaseActivity, or
     * the cast throws ClassCastException.
     */
    public MultiTypeAdapter(List list, ViewClickHandler viewClickHandler) {
        this.viewType = 3;
        this.selectedPosition = 0;
        this.data = list;
        // Rows go in data and the handler in items, the reverse of the gallery constructor's
        // arrangement.
        this.items = (BaseActivity) viewClickHandler;
    }

    /**
     * Sets only viewType; data, items and context stay null until the caller assigns the public
     * fields. That must happen before the RecyclerView asks for a count, as most getItemCount
     * branches do not check for null.
     */
    public MultiTypeAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Gallery constructor for viewType 8. A null or empty argument is replaced with a new empty
     * list, so items is never null here and getItemCount starts at 0. A non-empty list is kept as
     * the same object, so the caller's later edits to it are what this adapter reads.
     */
    public MultiTypeAdapter(ArrayList arrayList, ViewClickHandler viewClickHandler) {
        this.viewType = 8;
        this.items = new ArrayList();
        this.selectedPosition = 0;
        if (arrayList == null || arrayList.isEmpty()) {
            this.items = new ArrayList();
        } else {
            this.items = arrayList;
        }
        this.data = viewClickHandler;
    }

    /**
     * Reads the size of data for viewTypes 1 to 3 and of items for all others. Only viewTypes 6
     * and 8 count a null list as zero rows; every other branch throws NullPointerException if its
     * list is null.
     */
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((List) this.data).size();
            case 2:
                return ((List) this.data).size();
            case 3:
                return ((List) this.data).size();
            case 4:
                return ((ArrayList) this.items).size();
            case 5:
                return ((ArrayList) this.items).size();
            case 6:
                // Cast to List, matching onBindViewHolder's viewType 6 case, so any List
                // implementation works here.
                List list = (List) this.items;
                return list != null ? list.size() : 0;
            case 8:
                ArrayList<GalleryImageItemModel> arrayList = (ArrayList) this.items;
                return arrayList != null ? arrayList.size() : 0;
            case 7:
                return ((ArrayList) this.items).size();
            case 9:
                return ((ArrayList) this.items).size();
            default:
                return ((ArrayList) this.items).size();
        }
    }

    /**
     * Only viewType 5 reports a custom type, 202; all others return RecyclerView's default. The
     * value does not steer layout choice, since onCreateViewHolder ignores the itemType it is
     * passed and switches on viewType.
     */
    @Override
    public int getItemViewType(int position) {
        switch (this.viewType) {
            case 5:
                return 202;
            default:
                return super.getItemViewType(position);
        }
    }

    /**
     * Fills a new or recycled holder for one row. Each case casts the holder to the class its
     * onCreateViewHolder case creates and the row to that viewType's model class, then returns, so
     * no case falls through. Anything a case sets conditionally is set on every path, because a
     * recycled holder keeps the previous row's state.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holds the tool code's rank between viewType 5's two switches; no other case uses it.
        int toolIndex;
        switch (this.viewType) {
            case 0:
                ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
                // fillValue is a color int when isColor is true and a drawable resource id
                // otherwise, so the preview is drawn with the matching setter.
                BackgroundOption backgroundOption = (BackgroundOption) ((ArrayList) this.items).get(position);
                if (backgroundOption.isColor) {
                    itemViewHolder.preview.setBackgroundColor(backgroundOption.fillValue);
                } else {
                    itemViewHolder.preview.setBackgroundResource(backgroundOption.fillValue);
                }
                // ItemViewHolder sets selectedPosition and then calls notifyDataSetChanged, so on
                // that rebind the clicked row gets the selected background and every other row the
                // plain one.
                if (this.selectedPosition == position) {
                    itemViewHolder.container.setBackground(this.context.getDrawable(R.drawable.ui_option_bg_selected));
                    return;
                } else {
                    itemViewHolder.container.setBackground(this.context.getDrawable(R.drawable.ui_option_bg));
                    return;
                }
            case 1:
                app.ui.adapters.ItemViewHolder categoryHolder = (app.ui.adapters.ItemViewHolder) viewHolder;
                ((RequestBuilder) Glide.with(this.context).load(((AIFaceswapCategoryModel) ((List) this.data).get(position)).getImageUrl()).centerCrop()).into(categoryHolder.image);
                String categoryTitle = Localizer.localize(((AIFaceswapCategoryModel) ((List) this.data).get(position)).getTitle());
                TextView categoryTitleView = categoryHolder.titleView;
                categoryTitleView.setText(categoryTitle);
                // Count and label are split over two views: for a category with 12 items the
                // subtitle reads "12 " with a trailing space, and the badge shows the localized
                // templates string.
                String templateCount = ((AIFaceswapCategoryModel) ((List) this.data).get(position)).getItems().size() + " ";
                TextView templateCountView = categoryHolder.subtitleView;
                templateCountView.setText(templateCount);
                String templatesLabel = Localizer.localize("templates");
                TextView templatesLabelView = categoryHolder.badgeView;
                templatesLabelView.setText(templatesLabel);
                // The listener receives the position given to this bind, so a row moved without a
                // rebind still carries its old index.
                categoryHolder.container.setOnClickListener(new CategoryClickListener(this, position));
                return;
            case 2:
                FramedImageViewHolder framedImageViewHolder = (FramedImageViewHolder) viewHolder;
                RequestManager faceRequestManager = Glide.with(this.context);
                // Face rows load only the image; the FaceSwapClickListener goes on the rounded
                // frame rather than on the whole item view.
                AIFaceModel faceModel = (AIFaceModel) ((List) this.data).get(position);
                ((RequestBuilder) faceRequestManager.load(faceModel.getImageUrl()).centerCrop()).into(framedImageViewHolder.image);
                framedImageViewHolder.frame.setOnClickListener(new FaceSwapClickListener(this, position));
                return;
            case 3:
                PromptCardViewHolder promptCardViewHolder = (PromptCardViewHolder) viewHolder;
                RequestManager promptRequestManager = Glide.with(this.context);
                AIPromptModel promptModel = (AIPromptModel) ((List) this.data).get(position);
                ((RequestBuilder) promptRequestManager.load(promptModel.getPreviewUrl()).centerCrop()).into(promptCardViewHolder.image);
                // The prompt's own text is the title, shown without localization, while the
                // subtitle always shows the localized try_now string.
                String prompt = ((AIPromptModel) ((List) this.data).get(position)).getPrompt();
                TextView promptView = promptCardViewHolder.title;
                promptView.setText(prompt);
                String tryNowLabel = Localizer.localize("try_now");
                TextView tryNowView = promptCardViewHolder.subtitle;
                tryNowView.setText(tryNowLabel);
                promptCardViewHolder.card.setOnClickListener(new ItemClickListener(this, position));
                return;
            case 4:
                // Recent-tool rows read AIToolModel objects from items, unlike viewTypes 1 to 3,
                // and show the tool's title as given.
                TitledCardViewHolder titledCardViewHolder = (TitledCardViewHolder) viewHolder;
                ((RequestBuilder) Glide.with(this.context).load(((AIToolModel) ((ArrayList) this.items).get(position)).getImage()).centerCrop()).into(titledCardViewHolder.image);
                String title = ((AIToolModel) ((ArrayList) this.items).get(position)).getTitle();
                TextView toolTitleView = titledCardViewHolder.title;
                toolTitleView.setText(title);
                titledCardViewHolder.card.setOnClickListener(new RecentPhotoClickListener(this, position));
                return;
            case 5:
                CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
                String code = ((AIToolHomeModel) ((ArrayList) this.items).get(position)).getCode();
                String labelKey = ((AIToolHomeModel) ((ArrayList) this.items).get(position)).getCode().toLowerCase(Locale.ROOT);
                // Known tool codes map to their own localization keys; others use the lower-cased code.
                switch (code) {
                    case "AI_FILTERS":
                        toolIndex = 0;
                        break;
                    case "COLORIZE_PHOTOS":
                        toolIndex = 4;
                        break;
                    case "ENHANCE_PHOTOS":
                        toolIndex = 1;
                        break;
                    case "FACE_SWAP":
                        toolIndex = 5;
                        break;
                    case "REMOVE_BG":
                        toolIndex = 2;
                        break;
                    case "REMOVE_OBJECTS":
                        toolIndex = 6;
                        break;
                    case "RESTORE_PHOTOS":
                        toolIndex = 3;
                        break;
                    default:
                        toolIndex = -1;
                        break;
                }
                // Example: REMOVE_BG sets toolIndex 2, and the key becomes rembg. An unmatched
                // code gives -1, which no case below handles, so labelKey keeps the lower-cased
                // code; NEW_TOOL, for instance, stays new_tool.
                switch (toolIndex) {
                    case 0:
                        labelKey = "ai_filters";
                        break;
                    case 1:
                        labelKey = "enhance";
                        break;
                    case 2:
                        labelKey = "rembg";
                        break;
                    case 3:
                        labelKey = "restore";
                        break;
                    case 4:
                        labelKey = "colorize";
                        break;
                    case 5:
                        labelKey = "face_swap";
                        break;
                    case 6:
                        labelKey = "remove_objects";
                        break;
                }
                // URLUtil.isValidUrl only checks the string's form, so a well-formed URL goes
                // straight to Glide. Any other value is resolved through getIdentifier among this
                // app's drawables on every bind, and getIdentifier yields 0 when no drawable has
                // that name.
                String image = ((AIToolHomeModel) ((ArrayList) this.items).get(position)).getImage();
                // The image is either a URL or the name of a drawable resource.
                if (URLUtil.isValidUrl(image)) {
                    ((RequestBuilder) Glide.with(this.context).load(((AIToolHomeModel) ((ArrayList) this.items).get(position)).getImage()).centerCrop()).into(cardViewHolder.icon);
                } else {
                    ((RequestBuilder) Glide.with(this.context).load(this.context.getResources().getIdentifier(image, "drawable", this.context.getPackageName())).centerCrop()).into(cardViewHolder.icon);
                }
                // The label is localized whichever way labelKey was chosen.
                cardViewHolder.label.setText(Localizer.localize(labelKey));
                cardViewHolder.container.setOnClickListener(new ToolClickListener(this, position));
                return;
            case 6:
                ImageCardViewHolder imageCardViewHolder = (ImageCardViewHolder) viewHolder;
                RequestManager demoRequestManager = Glide.with(this.context);
                // Demo rows are read as a plain List from items, matching the List cast in
                // getItemCount.
                DemoImagesModel demoImagesModel = (DemoImagesModel) ((List) this.items).get(position);
                ((RequestBuilder) demoRequestManager.load(demoImagesModel.getImage()).centerCrop()).into(imageCardViewHolder.thumbnail);
                // When b_2.A is false, every row hides both icons and the highlight. When it is
                // true, the row at selectedPosition shows the selected icon with the selected
                // background, and each other row shows the unselected icon with no background.
                // Every path sets all three views because the holder may still show a previous
                // row's state.
                if (b_2.A) {
                    if (this.selectedPosition == position) {
                        imageCardViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                        imageCardViewHolder.unselectedIcon.setVisibility(View.GONE);
                        imageCardViewHolder.container.setBackgroundResource(R.drawable.ui_style_selected_bg);
                    } else {
                        imageCardViewHolder.selectedIcon.setVisibility(View.GONE);
                        imageCardViewHolder.unselectedIcon.setVisibility(View.VISIBLE);
                        imageCardViewHolder.container.setBackground(null);
                    }
                } else {
                    imageCardViewHolder.selectedIcon.setVisibility(View.GONE);
                    imageCardViewHolder.unselectedIcon.setVisibility(View.GONE);
                    imageCardViewHolder.container.setBackground(null);
                }
                imageCardViewHolder.container.setOnClickListener(new SelectClickListener(this, position));
                return;
            case 7:
                BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
                ((RequestBuilder) Glide.with(this.context).load(((GalleryAlbumItemModel) ((ArrayList) this.items).get(position)).getFilePath()).centerCrop()).into(bannerViewHolder.image);
                String albumTitle = ((GalleryAlbumItemModel) ((ArrayList) this.items).get(position)).getTitle();
                TextView albumTitleView = bannerViewHolder.label;
                albumTitleView.setText(albumTitle);
                FrameLayout albumFrame = bannerViewHolder.frame;
                // Whatever a recycled holder held, each album row ends with the frame visible and
                // the badge hidden.
                albumFrame.setVisibility(View.GONE);
                ImageView albumBadge = bannerViewHolder.badge;
                albumBadge.setVisibility(View.GONE);
                albumFrame.setVisibility(View.VISIBLE);
                bannerViewHolder.container.setOnClickListener(new IndexClickListener(this, position));
                return;
            case 8:
                GridViewHolder gridViewHolder = (GridViewHolder) viewHolder;
                ((RequestBuilder) Glide.with(this.context).load(((GalleryImageItemModel) ((ArrayList) this.items).get(position)).getFilePath()).centerCrop()).into(gridViewHolder.image);
                View imageContainer = gridViewHolder.container;
                ImageView selectedBadge = gridViewHolder.badge;
                ImageView unselectedIcon = gridViewHolder.icon;
                // Same selection rule as viewType 6, applied to the badge, icon and container of
                // the gallery layout; the title is set after it on every path.
                if (b_2.A) {
                    if (this.selectedPosition == position) {
                        selectedBadge.setVisibility(View.VISIBLE);
                        unselectedIcon.setVisibility(View.GONE);
                        imageContainer.setBackgroundResource(R.drawable.ui_style_selected_bg);
                    } else {
                        selectedBadge.setVisibility(View.GONE);
                        unselectedIcon.setVisibility(View.VISIBLE);
                        imageContainer.setBackground(null);
                    }
                } else {
                    selectedBadge.setVisibility(View.GONE);
                    unselectedIcon.setVisibility(View.GONE);
                    imageContainer.setBackground(null);
                }
                String imageTitle = ((GalleryImageItemModel) ((ArrayList) this.items).get(position)).getTitle();
                TextView imageTitleView = gridViewHolder.label;
                imageTitleView.setText(imageTitle);
                // TabClickListener is attached to the container view and receives this adapter and
                // the row position.
                imageContainer.setOnClickListener(new TabClickListener(this, position));
                return;
            case 9:
                ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
                ((RequestBuilder) Glide.with(this.context).load(((GalleryImageItemModel) ((ArrayList) this.items).get(position)).getFilePath()).centerCrop()).into(colorViewHolder.thumbnail);
                ImageView premiumBadge = colorViewHolder.premiumBadge;
                // Recent rows reuse the item_gallery layout but never show its two icon views,
                // hiding both on every bind.
                premiumBadge.setVisibility(View.GONE);
                ImageView lockIcon = colorViewHolder.lockIcon;
                lockIcon.setVisibility(View.GONE);
                String recentTitle = ((GalleryImageItemModel) ((ArrayList) this.items).get(position)).getTitle();
                TextView recentTitleView = colorViewHolder.titleView;
                recentTitleView.setText(recentTitle);
                colorViewHolder.rootLayout.setOnClickListener(new RecentClickListener(this, position));
                return;
            default:
                // Any viewType outside 0 to 9 binds ToonifyModel rows from items into a rounded
                // image whose frame takes the clicks.
                RoundedImageViewHolder roundedImageViewHolder = (RoundedImageViewHolder) viewHolder;
                RequestManager toonifyRequestManager = Glide.with(this.context);
                ToonifyModel toonifyModel = (ToonifyModel) ((ArrayList) this.items).get(position);
                ((RequestBuilder) toonifyRequestManager.load(toonifyModel.getImage()).centerCrop()).into(roundedImageViewHolder.image);
                roundedImageViewHolder.frame.setOnClickListener(new ToonifyClickListener(this, position));
                return;
        }
    }

    /**
     * Creates the holder for this adapter's single viewType; the itemType argument is ignored.
     * Each case except 0 first records the parent's Context, the RecyclerView's, for later binds,
     * and tags the root view with itself; nothing in this adapter reads that tag back.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        switch (this.viewType) {
            case 0:
                // ItemViewHolder finds its own child views and registers itself as the row's click
                // listener, which is why viewType 0's bind attaches none.
                return new ItemViewHolder(this, TrackingHelpers.inflateView(viewGroup, R.layout.item_background_option, viewGroup, false));
            case 1:
                // Overwritten on every create; all rows share one parent, so the stored value
                // stays the same.
                this.context = viewGroup.getContext();
                View categoryView = TrackingHelpers.inflateView(viewGroup, R.layout.item_faceswap_category, viewGroup, false);
                app.ui.adapters.ItemViewHolder categoryHolder = new app.ui.adapters.ItemViewHolder(categoryView);
                ImageView categoryImage = (ImageView) categoryView.findViewById(R.id.ui_item_image);
                categoryHolder.image = categoryImage;
                TextView categoryTitle = (TextView) categoryView.findViewById(R.id.ui_item_title);
                categoryHolder.titleView = categoryTitle;
                ConstraintLayout categoryContainer = (ConstraintLayout) categoryView.findViewById(R.id.ui_item_container);
                categoryHolder.container = categoryContainer;
                TextView categoryCount = (TextView) categoryView.findViewById(R.id.ui_item_count);
                categoryHolder.subtitleView = categoryCount;
                TextView categoryBadge = (TextView) categoryView.findViewById(R.id.ui_item_label);
                categoryHolder.badgeView = categoryBadge;
                categoryView.setTag(categoryView);
                return categoryHolder;
            case 2:
                this.context = viewGroup.getContext();
                View faceView = TrackingHelpers.inflateView(viewGroup, R.layout.item_face, viewGroup, false);
                FramedImageViewHolder framedImageViewHolder = new FramedImageViewHolder(faceView);
                ImageView faceImage = (ImageView) faceView.findViewById(R.id.ui_item_round_image);
                framedImageViewHolder.image = faceImage;
                RoundedFrameLayout faceFrame = (RoundedFrameLayout) faceView.findViewById(R.id.ui_item_round_frame);
                framedImageViewHolder.frame = faceFrame;
                faceView.setTag(faceView);
                return framedImageViewHolder;
            case 3:
                this.context = viewGroup.getContext();
                View promptItemView = TrackingHelpers.inflateView(viewGroup, R.layout.item_prompt, viewGroup, false);
                PromptCardViewHolder promptCardViewHolder = new PromptCardViewHolder(promptItemView);
                ImageView promptImage = (ImageView) promptItemView.findViewById(R.id.ui_prompt_image);
                promptCardViewHolder.image = promptImage;
                TextView promptText = (TextView) promptItemView.findViewById(R.id.ui_prompt_text);
                promptCardViewHolder.title = promptText;
                TextView promptAction = (TextView) promptItemView.findViewById(R.id.ui_prompt_action);
                promptCardViewHolder.subtitle = promptAction;
                MaterialCardView promptCard = (MaterialCardView) promptItemView.findViewById(R.id.ui_prompt_card);
                promptCardViewHolder.card = promptCard;
                promptItemView.setTag(promptItemView);
                return promptCardViewHolder;
            case 4:
                this.context = viewGroup.getContext();
                View toolView = TrackingHelpers.inflateView(viewGroup, R.layout.item_recent_tool, viewGroup, false);
                TitledCardViewHolder titledCardViewHolder = new TitledCardViewHolder(toolView);
                ImageView toolImage = (ImageView) toolView.findViewById(R.id.ui_tool_image);
                titledCardViewHolder.image = toolImage;
                TextView toolTitle = (TextView) toolView.findViewById(R.id.ui_tool_title);
                titledCardViewHolder.title = toolTitle;
                MaterialCardView toolCard = (MaterialCardView) toolView.findViewById(R.id.ui_tool_card);
                titledCardViewHolder.card = toolCard;
                toolView.setTag(toolView);
                return titledCardViewHolder;
            case 5:
                this.context = viewGroup.getContext();
                View homeToolView = TrackingHelpers.inflateView(viewGroup, R.layout.item_home_tool, viewGroup, false);
                CardViewHolder cardViewHolder = new CardViewHolder(homeToolView);
                ImageView homeToolIcon = (ImageView) homeToolView.findViewById(R.id.ui_item_image);
                cardViewHolder.icon = homeToolIcon;
                TextView homeToolLabel = (TextView) homeToolView.findViewById(R.id.ui_item_title);
                cardViewHolder.label = homeToolLabel;
                ConstraintLayout homeToolContainer = (ConstraintLayout) homeToolView.findViewById(R.id.ui_item_container);
                cardViewHolder.container = homeToolContainer;
                homeToolView.setTag(homeToolView);
                return cardViewHolder;
            case 6:
                this.context = viewGroup.getContext();
                View demoView = TrackingHelpers.inflateView(viewGroup, R.layout.item_gallery, viewGroup, false);
                ImageCardViewHolder imageCardViewHolder = new ImageCardViewHolder(demoView);
                ImageView demoThumbnail = (ImageView) demoView.findViewById(R.id.ui_item_image);
                imageCardViewHolder.thumbnail = demoThumbnail;
                ImageView demoSelectedIcon = (ImageView) demoView.findViewById(R.id.ui_selected_icon);
                imageCardViewHolder.selectedIcon = demoSelectedIcon;
                ImageView demoUnselectedIcon = (ImageView) demoView.findViewById(R.id.ui_unselected_icon);
                imageCardViewHolder.unselectedIcon = demoUnselectedIcon;
                TextView demoLabel = (TextView) demoView.findViewById(R.id.ui_item_title);
                ConstraintLayout demoContainer = (ConstraintLayout) demoView.findViewById(R.id.ui_item_container);
                imageCardViewHolder.container = demoContainer;
                demoView.setTag(demoView);
                return imageCardViewHolder;
            case 7:
                this.context = viewGroup.getContext();
                // viewTypes 6 to 9 all inflate item_gallery and differ only in which child views
                // each holder keeps and how the bind uses them.
                View albumView = TrackingHelpers.inflateView(viewGroup, R.layout.item_gallery, viewGroup, false);
                BannerViewHolder bannerViewHolder = new BannerViewHolder(albumView);
                ImageView albumImage = (ImageView) albumView.findViewById(R.id.ui_item_image);
                bannerViewHolder.image = albumImage;
                ImageView albumSelectedIcon = (ImageView) albumView.findViewById(R.id.ui_selected_icon);
                // The album holder stores the ui_unselected_icon view as its badge, which the bind
                // hides on every row.
                ImageView albumBadge = (ImageView) albumView.findViewById(R.id.ui_unselected_icon);
                bannerViewHolder.badge = albumBadge;
                TextView albumTitle = (TextView) albumView.findViewById(R.id.ui_item_title);
                bannerViewHolder.label = albumTitle;
                ConstraintLayout albumContainer = (ConstraintLayout) albumView.findViewById(R.id.ui_item_container);
                bannerViewHolder.container = albumContainer;
                FrameLayout albumFrame = (FrameLayout) albumView.findViewById(R.id.ui_item_frame);
                bannerViewHolder.frame = albumFrame;
                albumView.setTag(albumView);
                return bannerViewHolder;
            case 8:
                this.context = viewGroup.getContext();
                View galleryView = TrackingHelpers.inflateView(viewGroup, R.layout.item_gallery, viewGroup, false);
                GridViewHolder gridViewHolder = new GridViewHolder(galleryView);
                ImageView galleryImage = (ImageView) galleryView.findViewById(R.id.ui_item_image);
                gridViewHolder.image = galleryImage;
                ImageView gallerySelectedBadge = (ImageView) galleryView.findViewById(R.id.ui_selected_icon);
                gridViewHolder.badge = gallerySelectedBadge;
                ImageView galleryIcon = (ImageView) galleryView.findViewById(R.id.ui_unselected_icon);
                gridViewHolder.icon = galleryIcon;
                TextView galleryTitle = (TextView) galleryView.findViewById(R.id.ui_item_title);
                gridViewHolder.label = galleryTitle;
                ConstraintLayout galleryContainer = (ConstraintLayout) galleryView.findViewById(R.id.ui_item_container);
                gridViewHolder.container = galleryContainer;
                galleryView.setTag(galleryView);
                return gridViewHolder;
            case 9:
                this.context = viewGroup.getContext();
                View recentView = TrackingHelpers.inflateView(viewGroup, R.layout.item_gallery, viewGroup, false);
                ColorViewHolder colorViewHolder = new ColorViewHolder(recentView);
                ImageView recentThumbnail = (ImageView) recentView.findViewById(R.id.ui_item_image);
                colorViewHolder.thumbnail = recentThumbnail;
                // premiumBadge and lockIcon are the gallery layout's selected and unselected icon
                // views kept under other names.
                ImageView recentPremiumBadge = (ImageView) recentView.findViewById(R.id.ui_selected_icon);
                colorViewHolder.premiumBadge = recentPremiumBadge;
                ImageView recentLockIcon = (ImageView) recentView.findViewById(R.id.ui_unselected_icon);
                colorViewHolder.lockIcon = recentLockIcon;
                TextView recentTitle = (TextView) recentView.findViewById(R.id.ui_item_title);
                colorViewHolder.titleView = recentTitle;
                ConstraintLayout recentRootLayout = (ConstraintLayout) recentView.findViewById(R.id.ui_item_container);
                colorViewHolder.rootLayout = recentRootLayout;
                recentView.setTag(recentView);
                return colorViewHolder;
            default:
                this.context = viewGroup.getContext();
                // Fallback for any viewType outside 0 to 9, matching onBindViewHolder's default
                // case.
                View toonifyView = TrackingHelpers.inflateView(viewGroup, R.layout.item_toonify, viewGroup, false);
                RoundedImageViewHolder roundedImageViewHolder = new RoundedImageViewHolder(toonifyView);
                ImageView toonifyImage = (ImageView) toonifyView.findViewById(R.id.ui_item_round_image);
                roundedImageViewHolder.image = toonifyImage;
                RoundedFrameLayout toonifyFrame = (RoundedFrameLayout) toonifyView.findViewById(R.id.ui_item_round_frame);
                roundedImageViewHolder.frame = toonifyFrame;
                toonifyView.setTag(toonifyView);
                return roundedImageViewHolder;
        }
    }
}
