// Stand-in for the Calgenda calendar library (not served): a month grid of days over an agenda of the days' events.
package com.marozzi.calgenda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import g.j.a.f.f_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalgendaView extends LinearLayout {

    /** Told when the shown month changes and when the calendar is ready. */
    public interface c {
        void a(Date newMonth);

        void b();
    }

    private static final int TYPE_DATE = 1;
    private static final int TYPE_EVENT = 2;
    private static final int TYPE_EMPTY = 3;

    private final RecyclerView monthGrid;
    private final RecyclerView agenda;
    private final LinearLayoutManager agendaLayout;
    private final List<f_2> events = new ArrayList<>();
    private final List<Date> days = new ArrayList<>();
    private final List<Object[]> rows = new ArrayList<>();
    private g.j.a.e.e_2 dayDelegate;
    private g.j.a.e.c itemDelegate;
    private c listener;
    private int firstDayOfWeek = Calendar.MONDAY;
    private Date shownMonth;
    private Date selectedDay;

    public CalgendaView(Context context) {
        this(context, null);
    }

    public CalgendaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        monthGrid = new RecyclerView(context);
        monthGrid.setLayoutManager(new GridLayoutManager(context, 7));
        addView(monthGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        agenda = new RecyclerView(context);
        agendaLayout = new LinearLayoutManager(context);
        agenda.setLayoutManager(agendaLayout);
        addView(agenda, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        agenda.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int first = agendaLayout.findFirstVisibleItemPosition();
                if (first >= 0 && first < rows.size()) {
                    showMonth((Date) rows.get(first)[1]);
                }
            }
        });
    }

    /** Sets the delegates, the span of days, the first day of the week and the first events. */
    public void n(g.j.a.e.e_2 dayDelegate, g.j.a.e.c itemDelegate, Date start, Date end, int firstDayOfWeek,
                  List<? extends f_2> initialEvents) {
        this.dayDelegate = dayDelegate;
        this.itemDelegate = itemDelegate;
        this.firstDayOfWeek = firstDayOfWeek;
        days.clear();
        Calendar day = startOfDay(start);
        Calendar last = startOfDay(end);
        while (!day.after(last)) {
            days.add(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        events.clear();
        events.addAll(initialEvents);
        monthGrid.setAdapter(new DayAdapter());
        agenda.setAdapter(new AgendaAdapter());
        buildRows();
        if (listener != null) {
            listener.b();
        }
        q();
    }

    /** Adds events (an event already shown stays once); align scrolls the agenda to today. */
    public void m(List<? extends f_2> newEvents, boolean align) {
        for (f_2 event : newEvents) {
            if (!events.contains(event)) {
                events.add(event);
            }
        }
        buildRows();
        if (align) {
            scrollToDay(today());
        }
    }

    /** Colours of the month grid (background, day texts) and the space between the agenda's rows. */
    public void p(int backgroundColor, int textColor, int selectedColor, int spacing, float elevation) {
        monthGrid.setBackgroundColor(backgroundColor);
        monthGrid.setElevation(elevation);
        agenda.setPadding(0, 0, 0, spacing);
    }

    /** Goes to today. */
    public void q() {
        scrollToDay(today());
    }

    public void setListener(c listener) {
        this.listener = listener;
    }

    private void scrollToDay(Date date) {
        selectedDay = date;
        for (int i = 0; i < rows.size(); i++) {
            if (((Integer) rows.get(i)[0]) == TYPE_DATE && !((Date) rows.get(i)[1]).before(date)) {
                agendaLayout.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
        showMonth(date);
        if (monthGrid.getAdapter() != null) {
            monthGrid.getAdapter().notifyDataSetChanged();
        }
    }

    private void showMonth(Date date) {
        Calendar month = startOfDay(date);
        month.set(Calendar.DAY_OF_MONTH, 1);
        Date newMonth = month.getTime();
        if (!newMonth.equals(shownMonth)) {
            shownMonth = newMonth;
            if (monthGrid.getAdapter() != null) {
                monthGrid.getAdapter().notifyDataSetChanged();
            }
            if (listener != null) {
                listener.a(newMonth);
            }
        }
    }

    // each row: {type, day, events of the day or the event, whether it is the day's last event}
    private void buildRows() {
        rows.clear();
        for (Date day : days) {
            List<g.j.a.f.c> dayEvents = eventsOf(day);
            rows.add(new Object[]{TYPE_DATE, day, dayEvents, false});
            if (dayEvents.isEmpty()) {
                rows.add(new Object[]{TYPE_EMPTY, day, null, false});
            }
            for (g.j.a.f.c event : dayEvents) {
                rows.add(new Object[]{TYPE_EVENT, day, event, event.d()});
            }
        }
        if (agenda.getAdapter() != null) {
            agenda.getAdapter().notifyDataSetChanged();
        }
        if (monthGrid.getAdapter() != null) {
            monthGrid.getAdapter().notifyDataSetChanged();
        }
    }

    private List<g.j.a.f.c> eventsOf(Date day) {
        List<f_2> ofDay = new ArrayList<>();
        for (f_2 event : events) {
            if (sameDay(event.a(), day)) {
                ofDay.add(event);
            }
        }
        List<g.j.a.f.c> items = new ArrayList<>();
        for (int i = 0; i < ofDay.size(); i++) {
            final f_2 event = ofDay.get(i);
            final boolean last = i == ofDay.size() - 1;
            items.add(new g.j.a.f.c() {
                @Override
                public f_2 c() {
                    return event;
                }

                @Override
                public boolean d() {
                    return last;
                }
            });
        }
        return items;
    }

    // the cells of the shown month: blanks before day one, so that weeks start on firstDayOfWeek
    private List<Date> monthCells() {
        List<Date> cells = new ArrayList<>();
        if (shownMonth == null) {
            return cells;
        }
        Calendar day = startOfDay(shownMonth);
        int blanks = (day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        for (int i = 0; i < blanks; i++) {
            cells.add(null);
        }
        int month = day.get(Calendar.MONTH);
        while (day.get(Calendar.MONTH) == month) {
            cells.add(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return cells;
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Date today() {
        return startOfDay(new Date()).getTime();
    }

    private static boolean sameDay(Date first, Date second) {
        return first != null && second != null && startOfDay(first).equals(startOfDay(second));
    }

    private static class BlankHolder extends RecyclerView.ViewHolder {
        BlankHolder(Context context) {
            super(new android.view.View(context));
        }
    }

    private class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return monthCells().get(position) == null ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new BlankHolder(parent.getContext());
            }
            return dayDelegate.b(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final Date day = monthCells().get(position);
            if (day == null) {
                return;
            }
            final List<f_2> ofDay = new ArrayList<>();
            for (g.j.a.f.c item : eventsOf(day)) {
                ofDay.add(item.c());
            }
            dayDelegate.a(new g.j.a.f.e_2() {
                @Override
                public List<? extends f_2> a() {
                    return ofDay;
                }

                @Override
                public Date b() {
                    return day;
                }

                @Override
                public boolean c() {
                    return sameDay(day, selectedDay);
                }

                @Override
                public boolean d() {
                    return sameDay(day, new Date());
                }
            }, holder);
            holder.itemView.setOnClickListener(v -> scrollToDay(day));
        }

        @Override
        public int getItemCount() {
            return monthCells().size();
        }
    }

    private class AgendaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return (Integer) rows.get(position)[0];
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_DATE) {
                return itemDelegate.a(inflater, parent);
            } else if (viewType == TYPE_EMPTY) {
                return itemDelegate.b(inflater, parent);
            }
            return itemDelegate.d(inflater, parent);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object[] row = rows.get(position);
            int type = (Integer) row[0];
            final Date day = (Date) row[1];
            if (type == TYPE_DATE) {
                itemDelegate.f(() -> day, (List<g.j.a.f.c>) row[2], holder);
            } else if (type == TYPE_EMPTY) {
                itemDelegate.c(holder);
            } else {
                itemDelegate.e((g.j.a.f.c) row[2], holder);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
