/*
 * Holds one scheduled class as a plain record that is only filled from outside, since it has no
 * setters; the nested types group the class's activity, room, staff, difficulty and seat-map
 * settings. Every string or nested-object field starts with a non-null default. So when the JSON
 * omits a key, the getters return an empty string or an empty nested object instead of null. Each
 * nested class also implements Serializable, because Java serialization needs the whole object
 * graph to be serializable to pass the class as an Intent extra.
 */
package com.Zaltalin.TgApp.V2.ActivitiesV2.Dbo;

import java.io.Serializable;

/**
 * Un horario (clase) del calendario del día, tal como lo devuelve el servicio de calendario
 * (se lee con Gson). Viaja en el Intent hacia el detalle de la clase.
 */
public class CalendarDetailsDbo implements Serializable {

    /**
     * Kept as text; "0" is what getId returns when the JSON has no id.
     */
    private String id = "0";
    private String timeStart = "";
    private String timeEnd = "";
    private int duration;
    private int capacityAssistant;
    /**
     * 0 sin reserva, 1 reservable, 2 completa, 3 reservada por el socio, 4 finalizada,
     * 11 no disponible.
     */
    private int bookingState;
    private String bookingStateText = "";
    private ActivityDbo activity = new ActivityDbo();
    private RoomDbo room = new RoomDbo();
    private StaffDbo staff = new StaffDbo();
    private ScaleDifficultyDbo scaleDifficulty = new ScaleDifficultyDbo();
    private BookingInfoDbo bookingInfo = new BookingInfoDbo();

    public String getId() {
        return id;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public int getDuration() {
        return duration;
    }

    public int getCapacityAssistant() {
        return capacityAssistant;
    }

    public int getBookingState() {
        return bookingState;
    }

    public String getBookingStateText() {
        return bookingStateText;
    }

    public ActivityDbo getActivity() {
        return activity;
    }

    public RoomDbo getRoom() {
        return room;
    }

    public StaffDbo getStaff() {
        return staff;
    }

    public ScaleDifficultyDbo getScaleDifficulty() {
        return scaleDifficulty;
    }

    public BookingInfoDbo getBookingInfo() {
        return bookingInfo;
    }

    public static class ActivityDbo implements Serializable {
        private String name = "";
        private String urlPhoto = "";
        /**
         * Fallback colour in the #RRGGBB form that Color.parseColor accepts, used when the JSON
         * gives no scheduler colour.
         */
        private String colorScheduler = "#1E3A5F";
        private String description = "";
        private int idActivityGroup;

        public String getName() {
            return name;
        }

        public String getUrlPhoto() {
            return urlPhoto;
        }

        public String getColorScheduler() {
            return colorScheduler;
        }

        public String getDecription() {
            return description;
        }

        public int getIdActivityGroup() {
            return idActivityGroup;
        }
    }

    public static class RoomDbo implements Serializable {
        private String room = "";

        public String getRoom() {
            return room;
        }
    }

    public static class StaffDbo implements Serializable {
        private String name = "";
        private String lastName = "";

        public String getName() {
            return name;
        }

        public String getLastName() {
            return lastName;
        }
    }

    public static class ScaleDifficultyDbo implements Serializable {
        private String name = "";

        public String getName() {
            return name;
        }
    }

    public static class BookingInfoDbo implements Serializable {
        /**
         * When true, the class uses a seat map and seatByRow gives its width; adjustGridviewSize
         * in the detail screen treats a width of 0 or less as one column.
         */
        private boolean numberedSeat;
        private int seatByRow;

        public boolean isNumberedSeat() {
            return numberedSeat;
        }

        public int getSeatByRow() {
            return seatByRow;
        }
    }
}
