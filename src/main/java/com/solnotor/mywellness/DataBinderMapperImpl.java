/*
 * Picks the data-binding class to build for each inflated layout of this app. A static table turns
 * each R.layout id into a local number from 1 to 60. getDataBinder checks the root view's tag and
 * passes that number to createBindingLow (1–50) or createBindingHigh (51–60). Their switch
 * compares the tag with the expected "layout/<name>_0" string before constructing the binding.
 * getLayoutId goes the other way, from tag string back to R.layout id, through the nested
 * LayoutTags map; both tables are filled once in static initialisers and only read afterwards.
 */
package com.solnotor.mywellness;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout handled here appears in three places kept in step by hand: a put into layoutIds, a
 * case in createBindingLow or createBindingHigh, and a tag entry in LayoutTags. If one of them is
 * missing, that layout returns null from getDataBinder, throws IllegalArgumentException, or
 * resolves to 0 in getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are the local numbers below. SparseIntArray.get
   * returns 0 for an absent key, which is why the local numbers start at 1: a result of 0 can only
   * mean the layout is not one of these. The initial capacity matches the 60 entries put in the
   * static block.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(60);

  /**
   * Local numbers are contiguous from 1 and follow the alphabetical order of the layout names.
   * They serve only as switch labels and as input to the bucket arithmetic in getDataBinder. A new
   * layout given 61 would land in createBindingHigh, since (61-1)/50 = 1.
   */
  private static final int LAYOUT_ACTIVITYCURRENTWORKOUTSESSION = 1;

  private static final int LAYOUT_ACTIVITYEQUIPMENTCONNECT = 2;

  private static final int LAYOUT_ACTIVITYHRSENSORSCANNER = 3;

  private static final int LAYOUT_ACTIVITYHRZONESDETAIL = 4;

  private static final int LAYOUT_ACTIVITYPERSONALRECORDSBYKIND = 5;

  private static final int LAYOUT_ACTIVITYPHYSICALACTIVITYGROUP = 6;

  private static final int LAYOUT_ACTIVITYPHYSICALACTIVITYGROUPEXECUTION = 7;

  private static final int LAYOUT_ACTIVITYRESULTSDETAIL = 8;

  private static final int LAYOUT_ACTIVITYRESULTSSCHEDULENEXT = 9;

  private static final int LAYOUT_ACTIVITYRESULTSWORKOUTDETAILS = 10;

  private static final int LAYOUT_ACTIVITYROWERSCAN = 11;

  private static final int LAYOUT_ACTIVITYSKILLMILLCONTENTCATEGORYROUTINES = 12;

  private static final int LAYOUT_ACTIVITYSKILLMILLCONTENTS = 13;

  private static final int LAYOUT_ACTIVITYWORKOUTSESSION = 14;

  private static final int LAYOUT_ACTIVITYWORKOUTSESSIONEDIT = 15;

  private static final int LAYOUT_ACTIVITYWORKOUTSESSIONEXERCISES = 16;

  private static final int LAYOUT_BUTTONTYPERESULTS = 17;

  private static final int LAYOUT_FEATUREDPROGRAMITEM = 18;

  private static final int LAYOUT_FRAGMENTCHARTINDOOR = 19;

  private static final int LAYOUT_FRAGMENTDIALOGCOMMON = 20;

  private static final int LAYOUT_FRAGMENTLOGBOOKITEMCHARTHEARTRATE = 21;

  private static final int LAYOUT_FRAGMENTNEWRESULTSCHART = 22;

  private static final int LAYOUT_FRAGMENTPHYSICALACTIVITY = 23;

  private static final int LAYOUT_FRAGMENTPHYSICALACTIVITYGROUP = 24;

  private static final int LAYOUT_FRAGMENTWORKOUTSESSIONCOMPLETED = 25;

  private static final int LAYOUT_HRACTIVITYLASTPAIRED = 26;

  private static final int LAYOUT_HRCUSTOMTOOLBARWORKOUT = 27;

  private static final int LAYOUT_HRINDICATORITEM = 28;

  private static final int LAYOUT_HRRANGEINDICATOR = 29;

  private static final int LAYOUT_HRWORKOUTDIALOG = 30;

  private static final int LAYOUT_HRZONEDETAIL = 31;

  private static final int LAYOUT_ITEMCHALLENGE = 32;

  private static final int LAYOUT_ITEMCHALLENGESTARTED = 33;

  private static final int LAYOUT_ITEMNEXTCLASS = 34;

  private static final int LAYOUT_ITEMPROMOTIONALPICTURES = 35;

  private static final int LAYOUT_LISTITEMCHALLENGEPRIZE = 36;

  private static final int LAYOUT_LISTITEMCHALLENGESTANDINGTEAM = 37;

  private static final int LAYOUT_LISTITEMGPSLAP = 38;

  private static final int LAYOUT_LISTITEMHEADERLABEL = 39;

  private static final int LAYOUT_LISTITEMHRSENSORDEVICE = 40;

  private static final int LAYOUT_LISTITEMMYACTIVITIESLOGBOOKITEM = 41;

  private static final int LAYOUT_LISTITEMPERSONALRECORD = 42;

  private static final int LAYOUT_LISTITEMPERSONALRECORDBYKIND = 43;

  private static final int LAYOUT_LISTITEMPERSONALRECORDBYKINDHEADER = 44;

  private static final int LAYOUT_LISTITEMRESULTSWORKOUTEXERCISE = 45;

  private static final int LAYOUT_LISTITEMRESULTSWORKOUTEXERCISEGROUP = 46;

  private static final int LAYOUT_LISTITEMRESULTSWORKOUTPROPERTY = 47;

  private static final int LAYOUT_LISTITEMSKILLMILLCONTENT = 48;

  private static final int LAYOUT_LISTITEMSKILLMILLEXERCISECATEGORY = 49;

  /**
   * 50 is the last number routed to createBindingLow: (50-1)/50 = 0.
   */
  private static final int LAYOUT_LISTITEMSPECIFICGOAL = 50;

  /**
   * 51 is the first number routed to createBindingHigh: (51-1)/50 = 1.
   */
  private static final int LAYOUT_LISTITEMTGWORKOUTENGINEVIEWERADDEXERCISE = 51;

  private static final int LAYOUT_LISTITEMTGWORKOUTENGINEVIEWERDESC = 52;

  private static final int LAYOUT_LISTITEMTGWORKOUTENGINEVIEWEREXERCISE = 53;

  private static final int LAYOUT_LISTITEMTGWORKOUTENGINEVIEWERGROUP = 54;

  private static final int LAYOUT_LISTITEMTRAININGPROGRAMDETAILSHEADER = 55;

  private static final int LAYOUT_LISTITEMTRAININGPROGRAMDETAILSWORKOUT = 56;

  private static final int LAYOUT_VIEWCHARTSELECTOR = 57;

  private static final int LAYOUT_VIEWHRBAND = 58;

  private static final int LAYOUT_VIEWTRAININGPROGRAMINFO = 59;

  /**
   * 60 is the highest number in use. The high bucket could take numbers up to 100, but 101 would
   * give (101-1)/50 = 2, which has no case in getDataBinder and would fall through to null.
   */
  private static final int LAYOUT_WORKOUTCLUBSELECTION = 60;

  static {
    // Runs once when the class is initialised, so the table is complete before any getDataBinder
    // call can read it. Each of the 60 layout resource ids is put exactly once, so no later put
    // overwrites an earlier mapping.
    layoutIds.put(R.layout.activity_current_workout_session, LAYOUT_ACTIVITYCURRENTWORKOUTSESSION);
    layoutIds.put(R.layout.activity_equipment_connect, LAYOUT_ACTIVITYEQUIPMENTCONNECT);
    layoutIds.put(R.layout.activity_hr_sensor_scanner, LAYOUT_ACTIVITYHRSENSORSCANNER);
    layoutIds.put(R.layout.activity_hr_zones_detail, LAYOUT_ACTIVITYHRZONESDETAIL);
    layoutIds.put(R.layout.activity_personal_records_by_kind, LAYOUT_ACTIVITYPERSONALRECORDSBYKIND);
    layoutIds.put(R.layout.activity_physical_activity_group, LAYOUT_ACTIVITYPHYSICALACTIVITYGROUP);
    layoutIds.put(R.layout.activity_physical_activity_group_execution, LAYOUT_ACTIVITYPHYSICALACTIVITYGROUPEXECUTION);
    layoutIds.put(R.layout.activity_results_detail, LAYOUT_ACTIVITYRESULTSDETAIL);
    layoutIds.put(R.layout.activity_results_schedule_next, LAYOUT_ACTIVITYRESULTSSCHEDULENEXT);
    layoutIds.put(R.layout.activity_results_workout_details, LAYOUT_ACTIVITYRESULTSWORKOUTDETAILS);
    layoutIds.put(R.layout.activity_rower_scan, LAYOUT_ACTIVITYROWERSCAN);
    layoutIds.put(R.layout.activity_skillmill_content_category_routines, LAYOUT_ACTIVITYSKILLMILLCONTENTCATEGORYROUTINES);
    layoutIds.put(R.layout.activity_skillmill_contents, LAYOUT_ACTIVITYSKILLMILLCONTENTS);
    layoutIds.put(R.layout.activity_workout_session, LAYOUT_ACTIVITYWORKOUTSESSION);
    layoutIds.put(R.layout.activity_workout_session_edit, LAYOUT_ACTIVITYWORKOUTSESSIONEDIT);
    layoutIds.put(R.layout.activity_workout_session_exercises, LAYOUT_ACTIVITYWORKOUTSESSIONEXERCISES);
    layoutIds.put(R.layout.button_type_results, LAYOUT_BUTTONTYPERESULTS);
    layoutIds.put(R.layout.featured_program_item, LAYOUT_FEATUREDPROGRAMITEM);
    layoutIds.put(R.layout.fragment_chart_indoor, LAYOUT_FRAGMENTCHARTINDOOR);
    layoutIds.put(R.layout.fragment_dialog_common, LAYOUT_FRAGMENTDIALOGCOMMON);
    layoutIds.put(R.layout.fragment_logbook_item_chart_heart_rate, LAYOUT_FRAGMENTLOGBOOKITEMCHARTHEARTRATE);
    layoutIds.put(R.layout.fragment_new_results_chart, LAYOUT_FRAGMENTNEWRESULTSCHART);
    layoutIds.put(R.layout.fragment_physical_activity, LAYOUT_FRAGMENTPHYSICALACTIVITY);
    layoutIds.put(R.layout.fragment_physical_activity_group, LAYOUT_FRAGMENTPHYSICALACTIVITYGROUP);
    layoutIds.put(R.layout.fragment_workout_session_completed, LAYOUT_FRAGMENTWORKOUTSESSIONCOMPLETED);
    layoutIds.put(R.layout.hr_activity_last_paired, LAYOUT_HRACTIVITYLASTPAIRED);
    layoutIds.put(R.layout.hr_custom_toolbar_workout, LAYOUT_HRCUSTOMTOOLBARWORKOUT);
    layoutIds.put(R.layout.hr_indicator_item, LAYOUT_HRINDICATORITEM);
    layoutIds.put(R.layout.hr_range_indicator, LAYOUT_HRRANGEINDICATOR);
    layoutIds.put(R.layout.hr_workout_dialog, LAYOUT_HRWORKOUTDIALOG);
    layoutIds.put(R.layout.hr_zone_detail, LAYOUT_HRZONEDETAIL);
    layoutIds.put(R.layout.item_challenge, LAYOUT_ITEMCHALLENGE);
    layoutIds.put(R.layout.item_challenge_started, LAYOUT_ITEMCHALLENGESTARTED);
    layoutIds.put(R.layout.item_next_class, LAYOUT_ITEMNEXTCLASS);
    layoutIds.put(R.layout.item_promotional_pictures, LAYOUT_ITEMPROMOTIONALPICTURES);
    layoutIds.put(R.layout.listitem_challenge_prize, LAYOUT_LISTITEMCHALLENGEPRIZE);
    layoutIds.put(R.layout.listitem_challenge_standing_team, LAYOUT_LISTITEMCHALLENGESTANDINGTEAM);
    layoutIds.put(R.layout.listitem_gps_lap, LAYOUT_LISTITEMGPSLAP);
    layoutIds.put(R.layout.listitem_header_label, LAYOUT_LISTITEMHEADERLABEL);
    layoutIds.put(R.layout.listitem_hr_sensor_device, LAYOUT_LISTITEMHRSENSORDEVICE);
    layoutIds.put(R.layout.listitem_my_activities_logbookitem, LAYOUT_LISTITEMMYACTIVITIESLOGBOOKITEM);
    layoutIds.put(R.layout.listitem_personal_record, LAYOUT_LISTITEMPERSONALRECORD);
    layoutIds.put(R.layout.listitem_personal_record_by_kind, LAYOUT_LISTITEMPERSONALRECORDBYKIND);
    layoutIds.put(R.layout.listitem_personal_record_by_kind_header, LAYOUT_LISTITEMPERSONALRECORDBYKINDHEADER);
    layoutIds.put(R.layout.listitem_results_workout_exercise, LAYOUT_LISTITEMRESULTSWORKOUTEXERCISE);
    layoutIds.put(R.layout.listitem_results_workout_exercise_group, LAYOUT_LISTITEMRESULTSWORKOUTEXERCISEGROUP);
    layoutIds.put(R.layout.listitem_results_workout_property, LAYOUT_LISTITEMRESULTSWORKOUTPROPERTY);
    layoutIds.put(R.layout.listitem_skillmill_content, LAYOUT_LISTITEMSKILLMILLCONTENT);
    layoutIds.put(R.layout.listitem_skillmill_exercise_category, LAYOUT_LISTITEMSKILLMILLEXERCISECATEGORY);
    layoutIds.put(R.layout.listitem_specific_goal, LAYOUT_LISTITEMSPECIFICGOAL);
    layoutIds.put(R.layout.listitem_tg_workout_engine_viewer_add_exercise, LAYOUT_LISTITEMTGWORKOUTENGINEVIEWERADDEXERCISE);
    layoutIds.put(R.layout.listitem_tg_workout_engine_viewer_desc, LAYOUT_LISTITEMTGWORKOUTENGINEVIEWERDESC);
    layoutIds.put(R.layout.listitem_tg_workout_engine_viewer_exercise, LAYOUT_LISTITEMTGWORKOUTENGINEVIEWEREXERCISE);
    layoutIds.put(R.layout.listitem_tg_workout_engine_viewer_group, LAYOUT_LISTITEMTGWORKOUTENGINEVIEWERGROUP);
    layoutIds.put(R.layout.listitem_training_program_details_header, LAYOUT_LISTITEMTRAININGPROGRAMDETAILSHEADER);
    layoutIds.put(R.layout.listitem_training_program_details_workout, LAYOUT_LISTITEMTRAININGPROGRAMDETAILSWORKOUT);
    layoutIds.put(R.layout.view_chart_selector, LAYOUT_VIEWCHARTSELECTOR);
    layoutIds.put(R.layout.view_hr_band, LAYOUT_VIEWHRBAND);
    layoutIds.put(R.layout.view_training_program_info, LAYOUT_VIEWTRAININGPROGRAMINFO);
    layoutIds.put(R.layout.workout_club_selection, LAYOUT_WORKOUTCLUBSELECTION);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency added below; a new list is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the mapper for the data-binding library's base adapters. It is written fully qualified
    // because its simple name is the same as this class's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view. It returns null when layoutId is not one of
   * this class's layouts and throws RuntimeException when a known layout's root has no tag. The
   * create methods throw IllegalArgumentException when the tag is present but is not the expected
   * string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Translates the resource id to its local number; an unknown id comes back as SparseIntArray's
    // default 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only known layouts go on to the tag check. For an unknown layout the view's tag is never
    // read, so a null tag there gives null rather than an exception.
    if(localizedLayoutId > 0) {
      // The tag stays an Object and is not cast. The create methods compare it with String.equals,
      // so a tag that is not a String simply fails the match and is reported as invalid.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked against its expected tag string, so
      // this is raised as an error instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits the 60 local numbers into buckets of 50. LAYOUT_ACTIVITYCURRENTWORKOUTSESSION = 1
      // gives 0/50 = 0, and LAYOUT_LISTITEMSPECIFICGOAL = 50 gives 49/50 = 0.
      // LAYOUT_LISTITEMTGWORKOUTENGINEVIEWERADDEXERCISE = 51 gives 50/50 = 1, and
      // LAYOUT_WORKOUTCLUBSELECTION = 60 gives 59/50 = 1. Because localizedLayoutId is above 0
      // here, the quotient is never negative.
      switch((localizedLayoutId-1)/50) {
        case 0:
          // Local numbers 1 to 50.
          return createBindingLow(bindingComponent, view, localizedLayoutId, tag);
        case 1:
          // Local numbers 51 to 60. A number above 100 would give a quotient with no case and skip
          // both calls.
          return createBindingHigh(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached for layout ids missing from layoutIds and for any bucket without a case.
    return null;
  }

  /**
   * Overload that receives several root views instead of one. For the layouts here it checks the
   * first root's tag and then returns null in every case; it does not construct a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Protects the views[0] access below. A null or empty array gives null without consulting
    // layoutIds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-local lookup as the single-view overload, giving 0 for unknown ids.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined. A known layout whose first root is untagged throws
      // the same RuntimeException as the single-view path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No switch follows the tag check, so both a tagged known layout and any unknown layout end
    // here.
    return null;
  }

  /**
   * No binding variable of these layouts is looked up by name, so no BR id has a name here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Reverse lookup used when only the tag string is known: "layout/item_next_class_0" returns
   * R.layout.item_next_class. A null or unmatched tag returns 0, and since Android resource ids
   * are never 0, that result cannot be mistaken for a real layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before LayoutTags is touched, so a null call does not trigger that
    // holder's initialisation.
    if (tag == null) {
      return 0;
    }
    // The first read of LayoutTags.layoutTagIds runs its static block. The 60 tag strings are
    // therefore loaded only once getLayoutId is called with a non-null tag.
    Integer tmpVal = LayoutTags.layoutTagIds.get(tag);
    // HashMap.get returns null for an absent key. This line turns that null into 0 instead of
    // unboxing it, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles local numbers 1 to 50. For each, the tag must equal "layout/<layout name>_0". A match
   * constructs that layout's binding class from bindingComponent and view; a mismatch throws
   * IllegalArgumentException that names the layout and includes the received tag.
   */
  private ViewDataBinding createBindingLow(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // The labels are the LAYOUT_ constants, so each case corresponds to one layoutIds entry; a
    // number outside 1 to 50 matches no label.
    switch(localizedLayoutId) {
      case LAYOUT_ACTIVITYCURRENTWORKOUTSESSION: {
        // The literal is the receiver of equals, so any tag that is not this exact string returns
        // false and reaches the throw. A null tag never gets here because getDataBinder rejects it
        // first.
        if("layout/activity_current_workout_session_0".equals(tag)) {
          // This line alone fixes which binding class is built; the layout name does not. Several
          // layouts here use classes whose names differ from the layout name, so look up a
          // layout's binding by its case.
          return new com.solnotor.mywellness.databinding.WorkoutDetailBindingImpl(bindingComponent, view);
        }
        // Reached when the root belongs to activity_current_workout_session by resource id but
        // carries a different tag. The message concatenates the tag, so it shows the tag's
        // toString().
        throw new IllegalArgumentException("The tag for activity_current_workout_session is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYEQUIPMENTCONNECT: {
        if("layout/activity_equipment_connect_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.SkillmillPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_equipment_connect is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYHRSENSORSCANNER: {
        if("layout/activity_hr_sensor_scanner_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.RecordsListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_hr_sensor_scanner is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYHRZONESDETAIL: {
        if("layout/activity_hr_zones_detail_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.HrZonesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_hr_zones_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPERSONALRECORDSBYKIND: {
        if("layout/activity_personal_records_by_kind_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.RecordListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_records_by_kind is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPHYSICALACTIVITYGROUP: {
        if("layout/activity_physical_activity_group_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.AppBarListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_physical_activity_group is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPHYSICALACTIVITYGROUPEXECUTION: {
        if("layout/activity_physical_activity_group_execution_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.WorkoutPagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_physical_activity_group_execution is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRESULTSDETAIL: {
        if("layout/activity_results_detail_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.WorkoutResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_results_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRESULTSSCHEDULENEXT: {
        if("layout/activity_results_schedule_next_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.ScheduleContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_results_schedule_next is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRESULTSWORKOUTDETAILS: {
        if("layout/activity_results_workout_details_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.ExercisesListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_results_workout_details is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYROWERSCAN: {
        if("layout/activity_rower_scan_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.ProgressButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_rower_scan is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSKILLMILLCONTENTCATEGORYROUTINES: {
        if("layout/activity_skillmill_content_category_routines_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.CollapsingRoutinesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_skillmill_content_category_routines is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSKILLMILLCONTENTS: {
        if("layout/activity_skillmill_contents_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.RoutineDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_skillmill_contents is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWORKOUTSESSION: {
        if("layout/activity_workout_session_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.WorkoutSessionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_workout_session is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWORKOUTSESSIONEDIT: {
        if("layout/activity_workout_session_edit_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.WorkoutSessionEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_workout_session_edit is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWORKOUTSESSIONEXERCISES: {
        if("layout/activity_workout_session_exercises_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.HeartRateTabsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_workout_session_exercises is invalid. Received: " + tag);
      }
      case LAYOUT_BUTTONTYPERESULTS: {
        if("layout/button_type_results_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.IconRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for button_type_results is invalid. Received: " + tag);
      }
      case LAYOUT_FEATUREDPROGRAMITEM: {
        if("layout/featured_program_item_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.ImageTextCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for featured_program_item is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCHARTINDOOR: {
        if("layout/fragment_chart_indoor_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.StatsChartBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chart_indoor is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDIALOGCOMMON: {
        if("layout/fragment_dialog_common_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.CommonDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_common is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLOGBOOKITEMCHARTHEARTRATE: {
        if("layout/fragment_logbook_item_chart_heart_rate_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.HeartRateChartBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logbook_item_chart_heart_rate is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTNEWRESULTSCHART: {
        if("layout/fragment_new_results_chart_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.NewResultsChartBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_results_chart is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPHYSICALACTIVITY: {
        if("layout/fragment_physical_activity_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.PhysicalActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_physical_activity is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPHYSICALACTIVITYGROUP: {
        if("layout/fragment_physical_activity_group_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.RoundsSessionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_physical_activity_group is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTWORKOUTSESSIONCOMPLETED: {
        if("layout/fragment_workout_session_completed_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.RateWorkoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_session_completed is invalid. Received: " + tag);
      }
      case LAYOUT_HRACTIVITYLASTPAIRED: {
        if("layout/hr_activity_last_paired_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.BandPairingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hr_activity_last_paired is invalid. Received: " + tag);
      }
      case LAYOUT_HRCUSTOMTOOLBARWORKOUT: {
        if("layout/hr_custom_toolbar_workout_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.HeartRateItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hr_custom_toolbar_workout is invalid. Received: " + tag);
      }
      case LAYOUT_HRINDICATORITEM: {
        if("layout/hr_indicator_item_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.ProgressItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hr_indicator_item is invalid. Received: " + tag);
      }
      case LAYOUT_HRRANGEINDICATOR: {
        if("layout/hr_range_indicator_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.HeartRateLevelsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hr_range_indicator is invalid. Received: " + tag);
      }
      case LAYOUT_HRWORKOUTDIALOG: {
        if("layout/hr_workout_dialog_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.HrDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hr_workout_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_HRZONEDETAIL: {
        if("layout/hr_zone_detail_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.HrZoneItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hr_zone_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCHALLENGE: {
        if("layout/item_challenge_0".equals(tag)) {
          // item_challenge builds ChallengeCardBinding while item_challenge_started builds
          // ChallengeCardBindingImpl. The two layouts are told apart only by their local numbers
          // and tag strings.
          return new com.solnotor.mywellness.databinding.ChallengeCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_challenge is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCHALLENGESTARTED: {
        if("layout/item_challenge_started_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.ChallengeCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_challenge_started is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNEXTCLASS: {
        if("layout/item_next_class_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.ClassItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_next_class is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPROMOTIONALPICTURES: {
        if("layout/item_promotional_pictures_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.AspectRatioImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_promotional_pictures is invalid. Received: " + tag);
      }
      case LAYOUT_LISTITEMCHALLENGEPRIZE: {
        if("layout/listitem_challenge_prize_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.NextExerciseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_challenge_prize is invalid. Received: " + tag);
      }
      case LAYOUT_LISTITEMCHALLENGESTANDINGTEAM: {
        if("layout/listitem_challenge_standing_team_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.ListitemChallengeStandingTeamBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_challenge_standing_team is invalid. Received: " + tag);
      }
      case LAYOUT_LISTITEMGPSLAP: {
        if("layout/listitem_gps_lap_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.LapProgressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_gps_lap is invalid. Received: " + tag);
      }
      case LAYOUT_LISTITEMHEADERLABEL: {
        if("layout/listitem_header_label_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.HeaderLabelItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_header_label is invalid. Received: " + tag);
      }
      case LAYOUT_LISTITEMHRSENSORDEVICE: {
        if("layout/listitem_hr_sensor_device_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.ListitemHrSensorDeviceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_hr_sensor_device is invalid. Received: " + tag);
      }
      case LAYOUT_LISTITEMMYACTIVITIESLOGBOOKITEM: {
        if("layout/listitem_my_activities_logbookitem_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.LogbookItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_my_activities_logbookitem is invalid. Received: " + tag);
      }
      case LAYOUT_LISTITEMPERSONALRECORD: {
        if("layout/listitem_personal_record_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.ActivityItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_personal_record is invalid. Received: " + tag);
      }
      case LAYOUT_LISTITEMPERSONALRECORDBYKIND: {
        if("layout/listitem_personal_record_by_kind_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.PersonalRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_personal_record_by_kind is invalid. Received: " + tag);
      }
      case LAYOUT_LISTITEMPERSONALRECORDBYKINDHEADER: {
        if("layout/listitem_personal_record_by_kind_header_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.PersonalRecordHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_personal_record_by_kind_header is invalid. Received: " + tag);
      }
      case LAYOUT_LISTITEMRESULTSWORKOUTEXERCISE: {
        if("layout/listitem_results_workout_exercise_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.WorkoutCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_results_workout_exercise is invalid. Received: " + tag);
      }
      case LAYOUT_LISTITEMRESULTSWORKOUTEXERCISEGROUP: {
        if("layout/listitem_results_workout_exercise_group_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.ExerciseGroupItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_results_workout_exercise_group is invalid. Received: " + tag);
      }
      case LAYOUT_LISTITEMRESULTSWORKOUTPROPERTY: {
        if("layout/listitem_results_workout_property_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.SeparatorTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_results_workout_property is invalid. Received: " + tag);
      }
      case LAYOUT_LISTITEMSKILLMILLCONTENT: {
        if("layout/listitem_skillmill_content_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.SkillMillContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_skillmill_content is invalid. Received: " + tag);
      }
      case LAYOUT_LISTITEMSKILLMILLEXERCISECATEGORY: {
        if("layout/listitem_skillmill_exercise_category_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.SkillmillCategoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_skillmill_exercise_category is invalid. Received: " + tag);
      }
      case LAYOUT_LISTITEMSPECIFICGOAL: {
        if("layout/listitem_specific_goal_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.InfoHeaderImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_specific_goal is invalid. Received: " + tag);
      }
    }
    // Returns null for a number with no case; getDataBinder passes only 1 to 50 here.
    return null;
  }

  /**
   * Same tag check and construction as createBindingLow, for local numbers 51 to 60.
   */
  private ViewDataBinding createBindingHigh(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // The cases cover 51 through 60. A layout numbered 61 to 100 would be routed here by
    // getDataBinder, so its case would belong in this switch.
    switch(localizedLayoutId) {
      case LAYOUT_LISTITEMTGWORKOUTENGINEVIEWERADDEXERCISE: {
        if("layout/listitem_tg_workout_engine_viewer_add_exercise_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.ExerciseTickBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_tg_workout_engine_viewer_add_exercise is invalid. Received: " + tag);
      }
      case LAYOUT_LISTITEMTGWORKOUTENGINEVIEWERDESC: {
        if("layout/listitem_tg_workout_engine_viewer_desc_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.WorkoutViewerDescItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_tg_workout_engine_viewer_desc is invalid. Received: " + tag);
      }
      case LAYOUT_LISTITEMTGWORKOUTENGINEVIEWEREXERCISE: {
        if("layout/listitem_tg_workout_engine_viewer_exercise_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.ExerciseViewerItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_tg_workout_engine_viewer_exercise is invalid. Received: " + tag);
      }
      case LAYOUT_LISTITEMTGWORKOUTENGINEVIEWERGROUP: {
        if("layout/listitem_tg_workout_engine_viewer_group_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.ExerciseItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_tg_workout_engine_viewer_group is invalid. Received: " + tag);
      }
      case LAYOUT_LISTITEMTRAININGPROGRAMDETAILSHEADER: {
        if("layout/listitem_training_program_details_header_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.InfoPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_training_program_details_header is invalid. Received: " + tag);
      }
      case LAYOUT_LISTITEMTRAININGPROGRAMDETAILSWORKOUT: {
        if("layout/listitem_training_program_details_workout_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.ProgramExerciseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_training_program_details_workout is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWCHARTSELECTOR: {
        if("layout/view_chart_selector_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.ChartSelectorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_chart_selector is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWHRBAND: {
        if("layout/view_hr_band_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.BandZoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_hr_band is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWTRAININGPROGRAMINFO: {
        if("layout/view_training_program_info_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.WorkoutDescriptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_training_program_info is invalid. Received: " + tag);
      }
      case LAYOUT_WORKOUTCLUBSELECTION: {
        if("layout/workout_club_selection_0".equals(tag)) {
          return new com.solnotor.mywellness.databinding.SelectionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for workout_club_selection is invalid. Received: " + tag);
      }
    }
    // Returns null for any number without a case; getDataBinder passes only 51 to 100 here.
    return null;
  }

  /**
   * Holder for the tag-to-resource map used by getLayoutId. Because it is a separate nested class,
   * its static block runs on first use of layoutTagIds rather than when DataBinderMapperImpl
   * itself is initialised.
   */
  private static class LayoutTags {
    /**
     * Keys are the tag strings that createBindingLow and createBindingHigh compare against. Values
     * are R.layout ids, the same ids used as keys in layoutIds, so an id resolved here and passed
     * to getDataBinder leads back to the matching case.
     */
    static final HashMap<String, Integer> layoutTagIds = new HashMap<String, Integer>(60);

    static {
      // Each key is "layout/" plus the layout name plus "_0". If a key here differed from the
      // string in the switch, getLayoutId would still resolve it, but getDataBinder would reject
      // the same tag with IllegalArgumentException.
      layoutTagIds.put("layout/activity_current_workout_session_0", R.layout.activity_current_workout_session);
      layoutTagIds.put("layout/activity_equipment_connect_0", R.layout.activity_equipment_connect);
      layoutTagIds.put("layout/activity_hr_sensor_scanner_0", R.layout.activity_hr_sensor_scanner);
      layoutTagIds.put("layout/activity_hr_zones_detail_0", R.layout.activity_hr_zones_detail);
      layoutTagIds.put("layout/activity_personal_records_by_kind_0", R.layout.activity_personal_records_by_kind);
      layoutTagIds.put("layout/activity_physical_activity_group_0", R.layout.activity_physical_activity_group);
      layoutTagIds.put("layout/activity_physical_activity_group_execution_0", R.layout.activity_physical_activity_group_execution);
      layoutTagIds.put("layout/activity_results_detail_0", R.layout.activity_results_detail);
      layoutTagIds.put("layout/activity_results_schedule_next_0", R.layout.activity_results_schedule_next);
      layoutTagIds.put("layout/activity_results_workout_details_0", R.layout.activity_results_workout_details);
      layoutTagIds.put("layout/activity_rower_scan_0", R.layout.activity_rower_scan);
      layoutTagIds.put("layout/activity_skillmill_content_category_routines_0", R.layout.activity_skillmill_content_category_routines);
      layoutTagIds.put("layout/activity_skillmill_contents_0", R.layout.activity_skillmill_contents);
      layoutTagIds.put("layout/activity_workout_session_0", R.layout.activity_workout_session);
      layoutTagIds.put("layout/activity_workout_session_edit_0", R.layout.activity_workout_session_edit);
      layoutTagIds.put("layout/activity_workout_session_exercises_0", R.layout.activity_workout_session_exercises);
      layoutTagIds.put("layout/button_type_results_0", R.layout.button_type_results);
      layoutTagIds.put("layout/featured_program_item_0", R.layout.featured_program_item);
      layoutTagIds.put("layout/fragment_chart_indoor_0", R.layout.fragment_chart_indoor);
      layoutTagIds.put("layout/fragment_dialog_common_0", R.layout.fragment_dialog_common);
      layoutTagIds.put("layout/fragment_logbook_item_chart_heart_rate_0", R.layout.fragment_logbook_item_chart_heart_rate);
      layoutTagIds.put("layout/fragment_new_results_chart_0", R.layout.fragment_new_results_chart);
      layoutTagIds.put("layout/fragment_physical_activity_0", R.layout.fragment_physical_activity);
      layoutTagIds.put("layout/fragment_physical_activity_group_0", R.layout.fragment_physical_activity_group);
      layoutTagIds.put("layout/fragment_workout_session_completed_0", R.layout.fragment_workout_session_completed);
      layoutTagIds.put("layout/hr_activity_last_paired_0", R.layout.hr_activity_last_paired);
      layoutTagIds.put("layout/hr_custom_toolbar_workout_0", R.layout.hr_custom_toolbar_workout);
      layoutTagIds.put("layout/hr_indicator_item_0", R.layout.hr_indicator_item);
      layoutTagIds.put("layout/hr_range_indicator_0", R.layout.hr_range_indicator);
      layoutTagIds.put("layout/hr_workout_dialog_0", R.layout.hr_workout_dialog);
      layoutTagIds.put("layout/hr_zone_detail_0", R.layout.hr_zone_detail);
      layoutTagIds.put("layout/item_challenge_0", R.layout.item_challenge);
      layoutTagIds.put("layout/item_challenge_started_0", R.layout.item_challenge_started);
      layoutTagIds.put("layout/item_next_class_0", R.layout.item_next_class);
      layoutTagIds.put("layout/item_promotional_pictures_0", R.layout.item_promotional_pictures);
      layoutTagIds.put("layout/listitem_challenge_prize_0", R.layout.listitem_challenge_prize);
      layoutTagIds.put("layout/listitem_challenge_standing_team_0", R.layout.listitem_challenge_standing_team);
      layoutTagIds.put("layout/listitem_gps_lap_0", R.layout.listitem_gps_lap);
      layoutTagIds.put("layout/listitem_header_label_0", R.layout.listitem_header_label);
      layoutTagIds.put("layout/listitem_hr_sensor_device_0", R.layout.listitem_hr_sensor_device);
      layoutTagIds.put("layout/listitem_my_activities_logbookitem_0", R.layout.listitem_my_activities_logbookitem);
      layoutTagIds.put("layout/listitem_personal_record_0", R.layout.listitem_personal_record);
      layoutTagIds.put("layout/listitem_personal_record_by_kind_0", R.layout.listitem_personal_record_by_kind);
      layoutTagIds.put("layout/listitem_personal_record_by_kind_header_0", R.layout.listitem_personal_record_by_kind_header);
      layoutTagIds.put("layout/listitem_results_workout_exercise_0", R.layout.listitem_results_workout_exercise);
      layoutTagIds.put("layout/listitem_results_workout_exercise_group_0", R.layout.listitem_results_workout_exercise_group);
      layoutTagIds.put("layout/listitem_results_workout_property_0", R.layout.listitem_results_workout_property);
      layoutTagIds.put("layout/listitem_skillmill_content_0", R.layout.listitem_skillmill_content);
      layoutTagIds.put("layout/listitem_skillmill_exercise_category_0", R.layout.listitem_skillmill_exercise_category);
      layoutTagIds.put("layout/listitem_specific_goal_0", R.layout.listitem_specific_goal);
      layoutTagIds.put("layout/listitem_tg_workout_engine_viewer_add_exercise_0", R.layout.listitem_tg_workout_engine_viewer_add_exercise);
      layoutTagIds.put("layout/listitem_tg_workout_engine_viewer_desc_0", R.layout.listitem_tg_workout_engine_viewer_desc);
      layoutTagIds.put("layout/listitem_tg_workout_engine_viewer_exercise_0", R.layout.listitem_tg_workout_engine_viewer_exercise);
      layoutTagIds.put("layout/listitem_tg_workout_engine_viewer_group_0", R.layout.listitem_tg_workout_engine_viewer_group);
      layoutTagIds.put("layout/listitem_training_program_details_header_0", R.layout.listitem_training_program_details_header);
      layoutTagIds.put("layout/listitem_training_program_details_workout_0", R.layout.listitem_training_program_details_workout);
      layoutTagIds.put("layout/view_chart_selector_0", R.layout.view_chart_selector);
      layoutTagIds.put("layout/view_hr_band_0", R.layout.view_hr_band);
      layoutTagIds.put("layout/view_training_program_info_0", R.layout.view_training_program_info);
      layoutTagIds.put("layout/workout_club_selection_0", R.layout.workout_club_selection);
    }
  }
}
