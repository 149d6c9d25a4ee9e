/*
 * Turns a layout id and its inflated root view into the matching binding object, after checking
 * that the root carries that layout's tag. It also answers the reverse lookups that the binding
 * runtime asks for. A layout id first passes through INTERNAL_LAYOUT_ID_LOOKUP to a local number
 * from 1 to 20, and the switch in getDataBinder maps that number to a binding class. getLayoutId
 * runs the other way, from tag string to layout id, through InnerLayoutIdLookup.
 * convertBrIdToString names bindable property ids through InnerBrLookup. The tables are filled
 * once in static initializers and are only read afterwards.
 */
package com.lorviria.geti;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.databinding.ActivityDetailContainerBindingImpl;
import com.lorviria.geti.databinding.EmptyViewDatesheetBindingImpl;
import com.lorviria.geti.databinding.ExamDateSheetFragmentBindingImpl;
import com.lorviria.geti.databinding.FragmentAllQuestionMarkswiseBindingImpl;
import com.lorviria.geti.databinding.FragmentBottomSheetExamDateSheetBindingImpl;
import com.lorviria.geti.databinding.FragmentExamMcqResultBindingImpl;
import com.lorviria.geti.databinding.FragmentExamScheduleBindingImpl;
import com.lorviria.geti.databinding.FragmentOnlineExamInstructionsBindingImpl;
import com.lorviria.geti.databinding.FragmentOnlineExamSubjectiveQuestionBindingImpl;
import com.lorviria.geti.databinding.FragmentOnlineMcqsExamBindingImpl;
import com.lorviria.geti.databinding.ItemCheckboxBindingImpl;
import com.lorviria.geti.databinding.ItemExamDateSheetBindingImpl;
import com.lorviria.geti.databinding.ItemRadioboxBindingImpl;
import com.lorviria.geti.databinding.ItemTodayOnlineExamBindingImpl;
import com.lorviria.geti.databinding.ScrollingContentOnlineExamInstructionBindingImpl;
import com.lorviria.geti.databinding.SectionExamExploreBindingImpl;
import com.lorviria.geti.databinding.SectionExamSubjectDetailBindingImpl;
import com.lorviria.geti.databinding.SectionObjectiveQuestionsBindingImpl;
import com.lorviria.geti.databinding.SectionObjectiveQuestionsAttemptedBindingImpl;
import com.lorviria.geti.databinding.SectionSubjectiveQuestionsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the data-binding compiler generates: maps each binding layout, by its id and the tag
 * "layout/<name>_0" on its root, to its generated binding class. Other layouts map to none.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean "not a binding layout". Each number must stay unique. Adding a layout takes four matching
   * entries: a constant here, a put in the static block, a case in getDataBinder and a tag in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYDETAILCONTAINER = 1;
  private static final int LAYOUT_EMPTYVIEWDATESHEET = 2;
  private static final int LAYOUT_EXAMDATESHEETFRAGMENT = 3;
  private static final int LAYOUT_FRAGMENTALLQUESTIONMARKSWISE = 4;
  private static final int LAYOUT_FRAGMENTBOTTOMSHEETEXAMDATESHEET = 5;
  private static final int LAYOUT_FRAGMENTEXAMMCQRESULT = 6;
  private static final int LAYOUT_FRAGMENTEXAMSCHEDULE = 7;
  private static final int LAYOUT_FRAGMENTONLINEEXAMINSTRUCTIONS = 8;
  private static final int LAYOUT_FRAGMENTONLINEEXAMSUBJECTIVEQUESTION = 9;
  private static final int LAYOUT_FRAGMENTONLINEMCQSEXAM = 10;
  private static final int LAYOUT_ITEMCHECKBOX = 11;
  private static final int LAYOUT_ITEMEXAMDATESHEET = 12;
  private static final int LAYOUT_ITEMRADIOBOX = 13;
  private static final int LAYOUT_ITEMTODAYONLINEEXAM = 14;
  private static final int LAYOUT_SCROLLINGCONTENTONLINEEXAMINSTRUCTION = 15;
  private static final int LAYOUT_SECTIONEXAMEXPLORE = 16;
  private static final int LAYOUT_SECTIONEXAMSUBJECTDETAIL = 17;
  private static final int LAYOUT_SECTIONOBJECTIVEQUESTIONS = 18;
  private static final int LAYOUT_SECTIONOBJECTIVEQUESTIONSATTEMPTED = 19;
  private static final int LAYOUT_SECTIONSUBJECTIVEQUESTIONS = 20;

  /**
   * Keyed by R.layout id, with the local number as the value, and sized for its 20 entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // For example, R.layout.activity_detail_container maps to 1; any layout not put here looks up
    // as 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorviria.geti.R.layout.activity_detail_container, LAYOUT_ACTIVITYDETAILCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorviria.geti.R.layout.empty_view_datesheet, LAYOUT_EMPTYVIEWDATESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorviria.geti.R.layout.exam_date_sheet_fragment, LAYOUT_EXAMDATESHEETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorviria.geti.R.layout.fragment_all_question_markswise, LAYOUT_FRAGMENTALLQUESTIONMARKSWISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorviria.geti.R.layout.fragment_bottom_sheet_exam_date_sheet, LAYOUT_FRAGMENTBOTTOMSHEETEXAMDATESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorviria.geti.R.layout.fragment_exam_mcq_result, LAYOUT_FRAGMENTEXAMMCQRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorviria.geti.R.layout.fragment_exam_schedule, LAYOUT_FRAGMENTEXAMSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorviria.geti.R.layout.fragment_online_exam_instructions, LAYOUT_FRAGMENTONLINEEXAMINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorviria.geti.R.layout.fragment_online_exam_subjective_question, LAYOUT_FRAGMENTONLINEEXAMSUBJECTIVEQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorviria.geti.R.layout.fragment_online_mcqs_exam, LAYOUT_FRAGMENTONLINEMCQSEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorviria.geti.R.layout.item_checkbox, LAYOUT_ITEMCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorviria.geti.R.layout.item_exam_date_sheet, LAYOUT_ITEMEXAMDATESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorviria.geti.R.layout.item_radiobox, LAYOUT_ITEMRADIOBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorviria.geti.R.layout.item_today_online_exam, LAYOUT_ITEMTODAYONLINEEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorviria.geti.R.layout.scrolling_content_online_exam_instruction, LAYOUT_SCROLLINGCONTENTONLINEEXAMINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorviria.geti.R.layout.section_exam_explore, LAYOUT_SECTIONEXAMEXPLORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorviria.geti.R.layout.section_exam_subject_detail, LAYOUT_SECTIONEXAMSUBJECTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorviria.geti.R.layout.section_objective_questions, LAYOUT_SECTIONOBJECTIVEQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorviria.geti.R.layout.section_objective_questions_attempted, LAYOUT_SECTIONOBJECTIVEQUESTIONSATTEMPTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorviria.geti.R.layout.section_subjective_questions, LAYOUT_SECTIONSUBJECTIVEQUESTIONS);
  }

  /**
   * Returns null for a layout this mapper does not know, and throws for a known layout whose root
   * tag is missing or wrong. A new binding is returned only when both the layout id and the tag
   * match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_checkbox gives 11, while an unlisted layout gives 0 and skips
    // straight to the final return of null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero is never used as a local number, so this test separates known layouts from all others.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so it fails here rather than
      // binding the wrong class.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 20 has a case, and each case either returns a binding or
      // throws, so none falls through.
      switch(localizedLayoutId) {
        // The tag is compared with equals on the String literal, so a null-safe check is not
        // needed and a non-String tag simply fails to match.
        case  LAYOUT_ACTIVITYDETAILCONTAINER: {
          if ("layout/activity_detail_container_0".equals(tag)) {
            return new ActivityDetailContainerBindingImpl(component, view);
          }
          // The message names the expected layout and shows the tag actually received, to point at
          // the view that was inflated from the wrong layout.
          throw new IllegalArgumentException("The tag for activity_detail_container is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYVIEWDATESHEET: {
          if ("layout/empty_view_datesheet_0".equals(tag)) {
            return new EmptyViewDatesheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_view_datesheet is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMDATESHEETFRAGMENT: {
          if ("layout/exam_date_sheet_fragment_0".equals(tag)) {
            return new ExamDateSheetFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_date_sheet_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLQUESTIONMARKSWISE: {
          if ("layout/fragment_all_question_markswise_0".equals(tag)) {
            return new FragmentAllQuestionMarkswiseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_question_markswise is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEETEXAMDATESHEET: {
          if ("layout/fragment_bottom_sheet_exam_date_sheet_0".equals(tag)) {
            return new FragmentBottomSheetExamDateSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_exam_date_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXAMMCQRESULT: {
          if ("layout/fragment_exam_mcq_result_0".equals(tag)) {
            return new FragmentExamMcqResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exam_mcq_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXAMSCHEDULE: {
          if ("layout/fragment_exam_schedule_0".equals(tag)) {
            return new FragmentExamScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exam_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONLINEEXAMINSTRUCTIONS: {
          if ("layout/fragment_online_exam_instructions_0".equals(tag)) {
            return new FragmentOnlineExamInstructionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_exam_instructions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONLINEEXAMSUBJECTIVEQUESTION: {
          if ("layout/fragment_online_exam_subjective_question_0".equals(tag)) {
            return new FragmentOnlineExamSubjectiveQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_exam_subjective_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONLINEMCQSEXAM: {
          if ("layout/fragment_online_mcqs_exam_0".equals(tag)) {
            return new FragmentOnlineMcqsExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_mcqs_exam is invalid. Received: " + tag);
        }
        // Traced: item_checkbox's root must carry the tag "layout/item_checkbox_0"; any other tag
        // throws, even one belonging to another binding layout.
        case  LAYOUT_ITEMCHECKBOX: {
          if ("layout/item_checkbox_0".equals(tag)) {
            return new ItemCheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXAMDATESHEET: {
          if ("layout/item_exam_date_sheet_0".equals(tag)) {
            return new ItemExamDateSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exam_date_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRADIOBOX: {
          if ("layout/item_radiobox_0".equals(tag)) {
            return new ItemRadioboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_radiobox is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTODAYONLINEEXAM: {
          if ("layout/item_today_online_exam_0".equals(tag)) {
            return new ItemTodayOnlineExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_today_online_exam is invalid. Received: " + tag);
        }
        case  LAYOUT_SCROLLINGCONTENTONLINEEXAMINSTRUCTION: {
          if ("layout/scrolling_content_online_exam_instruction_0".equals(tag)) {
            return new ScrollingContentOnlineExamInstructionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scrolling_content_online_exam_instruction is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONEXAMEXPLORE: {
          if ("layout/section_exam_explore_0".equals(tag)) {
            return new SectionExamExploreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_exam_explore is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONEXAMSUBJECTDETAIL: {
          if ("layout/section_exam_subject_detail_0".equals(tag)) {
            return new SectionExamSubjectDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_exam_subject_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONOBJECTIVEQUESTIONS: {
          if ("layout/section_objective_questions_0".equals(tag)) {
            return new SectionObjectiveQuestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_objective_questions is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONOBJECTIVEQUESTIONSATTEMPTED: {
          if ("layout/section_objective_questions_attempted_0".equals(tag)) {
            return new SectionObjectiveQuestionsAttemptedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_objective_questions_attempted is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONSUBJECTIVEQUESTIONS: {
          if ("layout/section_subjective_questions_0".equals(tag)) {
            return new SectionSubjectiveQuestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_subjective_questions is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in INTERNAL_LAYOUT_ID_LOOKUP; null means this mapper
    // has no binding for that layout.
    return null;
  }

  /**
   * Returns null for every input, so binding several root views never gets a result from this
   * mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No binding layout has a <merge> root, so none binds several root views.
    return null;
  }

  /**
   * Maps a root tag back to its R.layout id, and returns 0 for a null tag or an unknown one.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_radiobox_0" yields R.layout.item_radiobox, while
    // "layout/item_radiobox_1" is absent and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable property id into its name; ids outside 0 and 1 give null, because
   * SparseArray.get returns null when a key is missing.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call, holding the base-adapters mapper, so that its
   * bindings are consulted alongside this one's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its table is built only when convertBrIdToString is first called,
   * not when this mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // These ids must match the ones declared in BR, or the names reported for property ids will
      // be wrong.
      sKeys.put(0, "_all");
      sKeys.put(1, "exploreMore");
    }
  }

  /**
   * Also a lazy holder: the tag table is filled the first time getLayoutId runs. It is the inverse
   * of the tag checks in getDataBinder, so each tag here must match the literal in its case.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same form the root tag is
      // checked against.
      sKeys.put("layout/activity_detail_container_0", com.lorviria.geti.R.layout.activity_detail_container);
      sKeys.put("layout/empty_view_datesheet_0", com.lorviria.geti.R.layout.empty_view_datesheet);
      sKeys.put("layout/exam_date_sheet_fragment_0", com.lorviria.geti.R.layout.exam_date_sheet_fragment);
      sKeys.put("layout/fragment_all_question_markswise_0", com.lorviria.geti.R.layout.fragment_all_question_markswise);
      sKeys.put("layout/fragment_bottom_sheet_exam_date_sheet_0", com.lorviria.geti.R.layout.fragment_bottom_sheet_exam_date_sheet);
      sKeys.put("layout/fragment_exam_mcq_result_0", com.lorviria.geti.R.layout.fragment_exam_mcq_result);
      sKeys.put("layout/fragment_exam_schedule_0", com.lorviria.geti.R.layout.fragment_exam_schedule);
      sKeys.put("layout/fragment_online_exam_instructions_0", com.lorviria.geti.R.layout.fragment_online_exam_instructions);
      sKeys.put("layout/fragment_online_exam_subjective_question_0", com.lorviria.geti.R.layout.fragment_online_exam_subjective_question);
      sKeys.put("layout/fragment_online_mcqs_exam_0", com.lorviria.geti.R.layout.fragment_online_mcqs_exam);
      sKeys.put("layout/item_checkbox_0", com.lorviria.geti.R.layout.item_checkbox);
      sKeys.put("layout/item_exam_date_sheet_0", com.lorviria.geti.R.layout.item_exam_date_sheet);
      sKeys.put("layout/item_radiobox_0", com.lorviria.geti.R.layout.item_radiobox);
      sKeys.put("layout/item_today_online_exam_0", com.lorviria.geti.R.layout.item_today_online_exam);
      sKeys.put("layout/scrolling_content_online_exam_instruction_0", com.lorviria.geti.R.layout.scrolling_content_online_exam_instruction);
      sKeys.put("layout/section_exam_explore_0", com.lorviria.geti.R.layout.section_exam_explore);
      sKeys.put("layout/section_exam_subject_detail_0", com.lorviria.geti.R.layout.section_exam_subject_detail);
      sKeys.put("layout/section_objective_questions_0", com.lorviria.geti.R.layout.section_objective_questions);
      sKeys.put("layout/section_objective_questions_attempted_0", com.lorviria.geti.R.layout.section_objective_questions_attempted);
      sKeys.put("layout/section_subjective_questions_0", com.lorviria.geti.R.layout.section_subjective_questions);
    }
  }
}
