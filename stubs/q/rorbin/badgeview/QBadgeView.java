package q.rorbin.badgeview; public class QBadgeView extends android.view.View { public QBadgeView(android.content.Context c){super(c);} }
