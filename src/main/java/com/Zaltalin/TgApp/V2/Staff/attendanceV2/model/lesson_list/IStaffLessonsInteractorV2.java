package com.Zaltalin.TgApp.V2.Staff.attendanceV2.model.lesson_list;

import android.support.annotation.Nullable;

import com.Zaltalin.TgApp.V2.Staff.attendanceV2.dto.ListStaffDbo;
import com.Zaltalin.TgApp.V2.Staff.attendanceV2.model.LessonV2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Clases del día para el staff, con el filtro por empleados y grupos.
 */
public interface IStaffLessonsInteractorV2 {

    interface IGetLessonsListener {
        void onSuccessGetLessons(List<LessonV2> lessonList, ArrayList<ListStaffDbo> members, @Nullable String textFilter);

        void onError();

        void onSuccessFilterData(List<LessonV2> lessonList, ArrayList<ListStaffDbo> members, @Nullable String textFilter);
    }

    boolean hasEmployeeFilter();

    /**
     * Carga los empleados y grupos del filtro y después las clases del último día pedido.
     */
    void getListStaff(IGetLessonsListener listener);

    void getLessons(IGetLessonsListener listener, Date date);

    List<ListStaffDbo> getEmployeeOptions();

    Set<Integer> getSelectedEmployees();

    List<ListStaffDbo> getGroupsOptions();

    Set<Integer> getSelectedGroups();

    /**
     * Aplica el filtro a las clases cargadas; con null o vacíos las muestra todas.
     */
    void setFilter(@Nullable Set<Integer> selectedEmployees, @Nullable Set<Integer> selectedGroups);
}
