/*
 * Loads the day's lessons for staff and filters them on the device. getListStaff first loads the
 * employee and group options and then moves on to getLessons for the last requested date;
 * getLessons alone refreshes only the lessons. Both keep the listener they are given, and every
 * later answer goes to it. setFilter makes no request: it filters the lessons already loaded and
 * reports them with a text naming the chosen employees and groups. The options, the selected ids
 * and the lessons are shared state that each load or filter overwrites.
 */
package com.Zaltalin.TgApp.V2.Staff.attendanceV2.model.lesson_list;

import android.text.TextUtils;

import com.Zaltalin.TgApp.V2.Staff.attendanceV2.dto.ListStaffDbo;
import com.Zaltalin.TgApp.V2.Staff.attendanceV2.model.LessonV2;
import com.Zaltalin.TgApp.V2.Staff.attendanceV2.repository.Api.GetLessons.GetLessonsApiCallManager;
import com.Zaltalin.TgApp.V2.Staff.attendanceV2.repository.Api.GetLessons.IGetLessonsCallback;
import com.Zaltalin.TgApp.V2.Staff.attendanceV2.repository.Api.GetStaffFilters.GetStaffFiltersApiCallManager;
import com.Zaltalin.TgApp.V2.Staff.attendanceV2.repository.Api.GetStaffFilters.IGetStaffFiltersCallback;
import com.Zaltalin.TgApp.V2.Staff.common.data.StaffMenuPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Clases del día del servidor, con el filtro por empleados y grupos aplicado sobre las ya
 * cargadas; cada respuesta va al último listener recibido.
 */
public class StaffLessonsInteractorV2 implements IStaffLessonsInteractorV2, IGetStaffFiltersCallback, IGetLessonsCallback {

    private final Gson gson = new Gson();
    private final GetStaffFiltersApiCallManager getStaffFiltersApiCallManager = new GetStaffFiltersApiCallManager();
    private final GetLessonsApiCallManager getLessonsApiCallManager = new GetLessonsApiCallManager();
    /**
     * Callbacks and setFilter call this without a null check, so getListStaff or getLessons must
     * run before any answer arrives or setFilter is called; otherwise a NullPointerException
     * follows.
     */
    private IGetLessonsListener listener;
    /**
     * Último día pedido; getListStaff vuelve a cargar sus clases.
     */
    private Date date = new Date();
    /**
     * Declared as ArrayList because the listener's callbacks take an ArrayList of employees.
     */
    private ArrayList<ListStaffDbo> employees = new ArrayList<>();
    private List<ListStaffDbo> groups = new ArrayList<>();
    private List<LessonV2> lessons = new ArrayList<>();
    /**
     * An empty set means no filter on that field; setFilter replaces both sets with copies.
     */
    private Set<Integer> selectedEmployees = new HashSet<>();
    private Set<Integer> selectedGroups = new HashSet<>();

    /**
     * El filtro por empleados se ofrece al staff que puede validar las clases de cualquier empleado.
     */
    @Override
    public boolean hasEmployeeFilter() {
        return StaffMenuPreferences.hasValidationAnyEmployee();
    }

    @Override
    public void getListStaff(IGetLessonsListener listener) {
        this.listener = listener;
        // Lessons are requested only in the success callback, after the options arrive, so the
        // lesson answer that follows has the names it needs for the filter text.
        getStaffFiltersApiCallManager.getStaffFilters(this);
    }

    @Override
    public void onGetStaffFiltersSuccess(JSONObject response) {
        try {
            employees = gson.fromJson(response.getJSONArray("employees").toString(), new TypeToken<ArrayList<ListStaffDbo>>() {
            }.getType());
            groups = gson.fromJson(response.getJSONArray("groups").toString(), new TypeToken<ArrayList<ListStaffDbo>>() {
            }.getType());
            // Reuses the last requested date, which is the moment of construction until getLessons
            // sets another.
            getLessons(listener, date);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing array or a parse failure in either one ends here; if only "groups" fails,
            // employees have already been replaced.
            listener.onError();
        }
    }

    @Override
    public void onGetStaffFiltersError(String errorCode, String message) {
        listener.onError();
    }

    @Override
    public void getLessons(IGetLessonsListener listener, Date date) {
        this.listener = listener;
        this.date = date;
        getLessonsApiCallManager.getLessons(this, date);
    }

    @Override
    public void onGetLessonsSuccess(JSONObject response) {
        try {
            // The lessons array is read under the key "[]"; if the key is missing the call throws
            // and onError follows, and the previous lessons stay in place.
            lessons = gson.fromJson(response.getJSONArray("[]").toString(), new TypeToken<List<LessonV2>>() {
            }.getType());
            // Fresh lessons go out unfiltered, while the filter text still reflects the sets last
            // passed to setFilter.
            listener.onSuccessGetLessons(lessons, employees, getTextFilter());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void onGetLessonsError(String errorCode, String message) {
        listener.onError();
    }

    @Override
    public List<ListStaffDbo> getEmployeeOptions() {
        return employees;
    }

    @Override
    public Set<Integer> getSelectedEmployees() {
        return selectedEmployees;
    }

    @Override
    public List<ListStaffDbo> getGroupsOptions() {
        return groups;
    }

    @Override
    public Set<Integer> getSelectedGroups() {
        return selectedGroups;
    }

    @Override
    public void setFilter(Set<Integer> selectedEmployees, Set<Integer> selectedGroups) {
        // Copias: el presenter vacía sus conjuntos al borrar el filtro.
        this.selectedEmployees = selectedEmployees == null ? new HashSet<Integer>() : new HashSet<>(selectedEmployees);
        this.selectedGroups = selectedGroups == null ? new HashSet<Integer>() : new HashSet<>(selectedGroups);

        List<LessonV2> filteredLessons = new ArrayList<>();
        for (LessonV2 lesson : lessons) {
            // A lesson passes when it matches both fields, and a field with an empty set is
            // ignored. Example: employees {4} with no groups keeps every lesson of employee 4;
            // employees {4} with groups {2} keeps only employee 4's lessons in group 2.
            if ((this.selectedEmployees.isEmpty() || this.selectedEmployees.contains(lesson.getIdEmployee()))
                    && (this.selectedGroups.isEmpty() || this.selectedGroups.contains(lesson.getIdGroup()))) {
                filteredLessons.add(lesson);
            }
        }
        // Only the filtered list goes to the listener; the stored lessons stay complete, so a
        // later setFilter filters from all loaded lessons again.
        listener.onSuccessFilterData(filteredLessons, employees, getTextFilter());
    }

    /**
     * Nombres de los empleados y grupos elegidos, o null sin filtro.
     */
    private String getTextFilter() {
        // Names follow the order of the option lists, employees before groups, not the order in
        // which they were chosen; selected ids that match no option add nothing.
        List<String> names = new ArrayList<>();
        for (ListStaffDbo employee : employees) {
            if (selectedEmployees.contains(employee.getId())) {
                names.add(employee.getName());
            }
        }
        for (ListStaffDbo group : groups) {
            if (selectedGroups.contains(group.getId())) {
                names.add(group.getName());
            }
        }
        // Example: the employee "Trainer 1" and the group "Spinning" chosen give "Trainer 1,
        // Spinning"; nothing chosen gives null.
        return names.isEmpty() ? null : TextUtils.join(", ", names);
    }
}
