/*
 * Feeds NoteList's groups to an ExpandableListView. Each NoteGroup becomes a header row showing
 * its name, an arrow and its note count, and each EventItem in a group becomes a child row. Rows
 * are recycled through view holders kept as the view tag. Children of group 1 are drawn as
 * finished, with struck-through grey titles and a finish date. Children of every other group show
 * their deadline with a relative day label. Every position indexes straight into noteList.groups,
 * so each call reflects that list as it stands at that moment.
 */
package com.sollerix.android.calendar365;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.data.EventItem;
import com.sollerix.android.calendar365.theme.ThemeManager;
import com.sollerix.android.calendar365.view.SeparatorView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Adapter to display group information
 */
class NoteListAdapter extends BaseExpandableListAdapter {

	/**
	 * Midnight of the day the adapter was built; the day labels are measured against it, so they
	 * do not move on if the adapter outlives that day.
	 */
	Calendar today = Calendar.getInstance();
	Context context;
	LayoutInflater inflater;
	ThemeManager theme;
	/**
	 * Owning activity; it supplies the groups and the screen density used to size the label text.
	 */
	final NoteList noteList;

	public NoteListAdapter(NoteList noteList, Context context) {
		this.noteList=noteList;
		this.context=context;
		inflater = LayoutInflater.from(context);
		theme = ThemeManager.getInstance(context);
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
	}

	public NoteGroup getGroupItem(int groupPosition) {
		return noteList.groups.get(groupPosition);
	}

	/**
	 * A group keeps its notes in a raw list, so each element is cast to EventItem.
	 */
	public EventItem getChildItem(int groupPosition, int childPosition) {
		return (EventItem) noteList.groups.get(groupPosition).getNotes()
				.get(childPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}

	/**
	 * The note's own id serves as the child id; ExpandableListView passes it to
	 * NoteListChildClickListener, which sends it to the editor as the "id" extra.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return ((EventItem) noteList.groups.get(groupPosition).getNotes().get(childPosition))
				.getId();
	}

	/**
	 * Builds a new child row or reuses a recycled one, then fills it from the EventItem at this
	 * position: the title, the star mark, the separator, and either a finish date (group 1) or a
	 * deadline label (all other groups).
	 */
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = null;
		ChildViewHolder holder;
		// A new row is inflated and its views are looked up once; a recycled row gets its holder
		// back from the tag.
		if (convertView == null) {
			view = inflater.inflate(R.layout.item_note, null);
			holder = new ChildViewHolder(this);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			holder.container = (FrameLayout) view
					.findViewById(R.id.separator_container);
			holder.date = (TextView) view.findViewById(R.id.date);// 完成日期
			holder.state = (TextView) view.findViewById(R.id.state);// 事件状态信息
			// These colours depend only on the theme, so they are set once when the row is
			// inflated rather than on every bind.
			holder.title.setTextColor(theme
					.getColorStateList(R.color.item_note_title_color));
			holder.date.setTextColor(theme
					.getColorStateList(R.color.item_note_title_color));
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ChildViewHolder) view.getTag();
		}
		holder.title.setText(getChildItem(groupPosition, childPosition).getContent());
		holder.icon
				.setImageDrawable(theme.getDrawable(R.drawable.plan_mark));
		// A star value of 1 shows the mark; any other value hides it with INVISIBLE, so the icon
		// still takes up its space and titles stay aligned.
		if (getChildItem(groupPosition, childPosition).getStar() == 1)
			holder.icon.setVisibility(View.VISIBLE);
		else
			holder.icon.setVisibility(View.INVISIBLE);
		// Under the "default" theme, a fresh SeparatorView replaces whatever the container held,
		// and removeAllViews stops separators from piling up on recycled rows. Other themes paint
		// the container a solid separator colour instead.
		if (theme.getThemeName().equals("default")) {
			SeparatorView separator = new SeparatorView(
					context.getApplicationContext());
			holder.container.removeAllViews();
			holder.container.setPadding(10, 0, 10, 0);
			holder.container.addView(separator);
		} else {
			holder.container.setPadding(0, 0, 0, 0);
			holder.container.setBackgroundDrawable(new ColorDrawable(theme
					.getColorStateList(R.color.item_light_separator_color)
					.getDefaultColor()));
		}

		// The separator is hidden under the last child of every group except the final group. With
		// 3 groups, for example, the last children of groups 0 and 1 have no separator, while the
		// last child of group 2 keeps it.
		if (groupPosition != getGroupCount() - 1
				&& childPosition == getChildrenCount(groupPosition) - 1) {
			holder.container.setVisibility(View.GONE);
		} else {
			holder.container.setVisibility(View.VISIBLE);
		}
		// Both views are made visible first, because a recycled row may have had one of them
		// hidden by the other branch.
		holder.date.setVisibility(View.VISIBLE);
		holder.state.setVisibility(View.VISIBLE);
		// Group 1 is shown as finished: the whole title is struck through and greyed, the finish
		// time goes in date, and state is hidden.
		if (groupPosition == 1) {
			SpannableStringBuilder style = new SpannableStringBuilder(
					holder.title.getText().toString());
			style.setSpan(new StrikethroughSpan(), 0, holder.title.getText()
					.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(
					new ForegroundColorSpan(Color.parseColor("#6e6e6e")),// 灰色
					0, holder.title.getText().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.title.setText(style);
			holder.date.setVisibility(View.VISIBLE);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 （完成时间）");
			holder.date.setText(sdf.format(getChildItem(groupPosition,
					childPosition).getFinishTime()));
			holder.state.setVisibility(View.GONE);
		}
		// 计划事件的重要字段，显示日期、倒数日期、过期了
		else {
			Date deadline = getChildItem(groupPosition, childPosition).getDeadline();
			// 日期=0的不显示
			if (deadline == null || deadline.getTime() == 0) {
				// Without a deadline, the state label is hidden and the title keeps its full text.
				holder.state.setVisibility(View.GONE);
			} else {
				String titleString = holder.title.getText().toString();
				// Only the first line of a multi-line title is kept: "Buy milk\nand eggs" becomes
				// "Buy milk". Because the test is indexOf > 0, a title that starts with a newline
				// is left whole.
				if (titleString.indexOf("\n") > 0) {
					titleString = titleString.substring(0,
							titleString.indexOf("\n"));
				}
				SpannableStringBuilder style = new SpannableStringBuilder();
				style.append(titleString);

				Calendar c = Calendar.getInstance();
				c.setTime(deadline);
				c.set(Calendar.HOUR_OF_DAY, 0);
				c.set(Calendar.MINUTE, 0);
				c.set(Calendar.SECOND, 0);
				Date deadlineDay = c.getTime();
				// The shortened title is set first; clear() then reuses the same builder to build
				// the date label.
				holder.title.setText(style);
				style.clear();
				// The year is added only when it differs from today's year: month index 2 and day
				// 5 show as "3.5 " in the current year and as "<year>.3.5 " in any other year.
				if (c.get(Calendar.YEAR) != today.get(Calendar.YEAR))
					style.append(c.get(Calendar.YEAR) + ".");
				style.append((c.get(Calendar.MONTH) + 1) + "."
						+ c.get(Calendar.DATE) + " ");
				// Both instants are cut to whole days since the epoch and then subtracted, so
				// tomorrow's midnight gives 1 and yesterday's gives -1.
				long betweenDay = deadlineDay.getTime() / (1000 * 60 * 60 * 24) - today.getTimeInMillis() / (1000 * 60 * 60 * 24);// 与今天相差天数
				// A deadline zero or more days ahead gets a grey label: 0 reads as today, 1 as
				// tomorrow, and n as "n days later". A past deadline gets a red "expired" label
				// instead.
				if (betweenDay >= 0) {
					if (betweenDay == 0)
						style.append("(今天)");
					else if (betweenDay == 1)
						style.append("(明天)");
					else
						style.append("(" + betweenDay + "天后)");

					style.setSpan(
							new ForegroundColorSpan(Color.parseColor("#9e9fa0")),
							0, style.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					// The label size is 14 times noteList.density in pixels, so a density of 2.0
					// gives 28 px.
					style.setSpan(new AbsoluteSizeSpan((int) (14 * noteList.density)), 0, style.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					style.append("(已过期)");
					style.setSpan(new ForegroundColorSpan(Color.RED), 0,
							style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					style.setSpan(new AbsoluteSizeSpan((int) (14 * noteList.density)), 0, style.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				holder.state.setText(style);
			}
			// The finish-date view is used only by group 1, so it is hidden for every other group.
			holder.date.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return noteList.groups.get(groupPosition).getNotes().size();
	}

	public Object getGroup(int groupPosition) {
		return getGroupItem(groupPosition);
	}

	public int getGroupCount() {
		return noteList.groups.size();
	}

	/**
	 * Group ids are simply positions, which is why hasStableIds reports false: the ids shift
	 * whenever groups are added or removed.
	 */
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Builds or reuses a header row showing the group name and its note count as text. The arrow
	 * points down when the group is expanded and right when it is collapsed.
	 */
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = null;
		GroupViewHolder holder;
		if (convertView == null) {
			view = inflater.inflate(R.layout.item_note_group, null);
			holder = new GroupViewHolder(this);
			holder.title = (TextView) view.findViewById(R.id.parent_layout);
			holder.title
					.setTextColor(theme.getColorStateList(R.color.item_note_group));
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			holder.count = (TextView) view.findViewById(R.id.count);
			holder.count.setTextColor(theme.getColorStateList(R.color.item_note_group));// 设置计数的数字的颜色
			// The background and text colours come from the theme and are applied once, when the
			// row is inflated.
			view.setBackgroundDrawable(theme.getDrawable(R.drawable.item_group_bg));
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (GroupViewHolder) view.getTag();
		}

		holder.title.setText(getGroupItem(groupPosition).getName());
		holder.count.setText(getGroupItem(groupPosition).getNotes().size() + "");
		// 展开、收缩的图标
		if (isExpanded)
			holder.icon.setImageDrawable(theme
					.getDrawable(R.drawable.arrow_down));
		else
			holder.icon.setImageDrawable(theme
					.getDrawable(R.drawable.arrow_right));

		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
